package dev.jalrofen.crashy.schematic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;

/**
 * Where a schematic is pinned: the dimension, the origin, and the rotation in quarter turns.
 */
public record SchematicAnchor(ResourceKey<Level> dimension, BlockPos pos, int rotation) {
    /**
     * rotation is optional and defaults to 0, so stored data without it still decodes.
     */
    public static final Codec<SchematicAnchor> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(SchematicAnchor::dimension),
                    BlockPos.CODEC.fieldOf("pos").forGetter(SchematicAnchor::pos),
                    Codec.INT.optionalFieldOf("rotation", 0).forGetter(SchematicAnchor::rotation)
            ).apply(instance, SchematicAnchor::new)
    );

    /**
     * The field order here is the wire order. Both sides must use this same codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SchematicAnchor> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.DIMENSION), SchematicAnchor::dimension,
            BlockPos.STREAM_CODEC, SchematicAnchor::pos,
            ByteBufCodecs.VAR_INT, SchematicAnchor::rotation,
            SchematicAnchor::new
    );

    /**
     * The rotation as a {@link Rotation}, taking {@link Rotation#values}' order as successive
     * clockwise quarter turns.
     */
    public Rotation turn() {
        // floorMod keeps any stored value in range: -1 maps to index 3, and 5 maps to index 1.
        return Rotation.values()[Math.floorMod(rotation, Rotation.values().length)];
    }

    /** The same pin turned by the given number of quarter turns. */
    public SchematicAnchor turned(int quarterTurns) {
        // The result always falls in 0 to 3. Rotation 3 turned by 2 gives 1, and rotation 0 turned
        // by -1 gives 3.
        return new SchematicAnchor(dimension, pos, Math.floorMod(rotation + quarterTurns, 4));
    }

    /** The same pin moved by the given offset. */
    public SchematicAnchor movedBy(int dx, int dy, int dz) {
        // Dimension and rotation carry over unchanged, and only the position shifts.
        return new SchematicAnchor(dimension, pos.offset(dx, dy, dz), rotation);
    }
}
