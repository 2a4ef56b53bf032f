package dev.jalrofen.crashy.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * Fires for the player who crashed, matching on the number of blocks broken and the impact speed.
 */
public class CrashTrigger extends SimpleCriterionTrigger<CrashTrigger.Instance> {

    /**
     * This codec reads and writes the criterion conditions in advancement JSON, under the keys
     * player, blocks and speed.
     */
    @Override
    public Codec<Instance> codec() {
        return Instance.CODEC;
    }

    /** Checks the player's criteria against the blocks broken and the impact speed. */
    public void trigger(ServerPlayer player, int blocksBroken, double blocksPerSecond) {
        // The inherited trigger applies the player condition, so this lambda only tests the block
        // count and the speed.
        trigger(player, instance -> instance.matches(blocksBroken, blocksPerSecond));
    }

    /**
     * player is empty when the JSON omits it. blocks and speed are never null, because the codec
     * supplies ANY for them.
     */
    public record Instance(Optional<ContextAwarePredicate> player, MinMaxBounds.Ints blocks,
            MinMaxBounds.Doubles speed)
            implements SimpleCriterionTrigger.SimpleInstance {

        public static final Codec<Instance> CODEC = RecordCodecBuilder.create(i -> i.group(
                        EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player")
                                .forGetter(Instance::player),
                        // Optional side conditions: the defaults are the matching bounds, so omitted fields accept any value.
                        MinMaxBounds.Ints.CODEC.optionalFieldOf("blocks", MinMaxBounds.Ints.ANY)
                                .forGetter(Instance::blocks),
                        MinMaxBounds.Doubles.CODEC.optionalFieldOf("speed", MinMaxBounds.Doubles.ANY)
                                .forGetter(Instance::speed))
                        .apply(i, Instance::new));

        public boolean matches(int blocksBroken, double blocksPerSecond) {
            // Both bounds must hold. An ANY bound accepts every value, including zero blocks
            // broken.
            return blocks.matches(blocksBroken) && speed.matches(blocksPerSecond);
        }
    }
}
