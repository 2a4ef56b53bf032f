package dev.jalrofen.crashy.structure;

import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.registry.CrashyItems;
import dev.jalrofen.crashy.schematic.SchematicItem;
import dev.jalrofen.crashy.schematic.SchematicStream;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The Build Saver's inventory and upload state: one slot receives a blank
 * blueprint, the other returns a filled one. A loaded pattern is mirrored in
 * the block state's {@code LOADED} property.
 */
public class BuildSaverBlockEntity extends BlockEntity {

    public static final int SLOT_INPUT = 0, SLOT_OUTPUT = 1;
    public static final int SLOTS = 2;

    /** Synced to the menu: upload progress in permille. */
    public static final int DATA_PROGRESS = 0;
    /** Number of synced data slots. */
    public static final int DATA_COUNT = 1;

    /**
     * These are saved NBT keys; renaming them loses data in existing worlds.
     */
    private static final String KEY_STRUCTURE = "structure";
    private static final String KEY_ITEMS = "items";
    /** Ticks without a new chunk before an upload is abandoned. */
    private static final int STALL_TICKS = 100;

    private final ItemStackHandler items = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            // A swapped-in non-blueprint must stop an in-progress upload.
            if (!canConvert()) endUpload();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Only the input takes items, and only blank blueprints.
            return slot == SLOT_INPUT && isBlank(stack);
        }
    };

    @Nullable private StructureData structure;
    /** Active chunked upload, or null. */
    @Nullable private Upload upload;

    public BuildSaverBlockEntity(BlockPos pos, BlockState state) {
        super(CrashyBlockEntities.BUILD_SAVER.get(), pos, state);
    }

    public ItemStackHandler items() {
        return items;
    }

    public ContainerData data() {
        return data;
    }

    /** The stored pattern, or null when none is loaded. */
    @Nullable
    public StructureData getStructure() {
        return structure;
    }

    /** Replaces the pattern and refreshes the block state's {@code LOADED} flag. */
    public void setStructure(@Nullable StructureData structure) {
        // An empty pattern is stored as null, so LOADED and saving only ever see non-empty
        // patterns.
        this.structure = structure == null || structure.isEmpty() ? null : structure;
        setChanged();
        // The level is null while the entity is being built or loaded; then only the field
        // changes.
        if (level != null && getBlockState().hasProperty(BuildSaverBlock.LOADED)) {
            boolean loaded = this.structure != null;
            // Only update the block state when the flag actually changes.
            if (getBlockState().getValue(BuildSaverBlock.LOADED) != loaded) {
                // Flag 3 notifies neighbours and sends the new state to clients.
                level.setBlock(worldPosition, getBlockState().setValue(BuildSaverBlock.LOADED, loaded), 3);
            }
        }
    }

    /** True when a blank blueprint sits in the input and the output is empty. */
    public boolean canConvert() {
        return isBlank(items.getStackInSlot(SLOT_INPUT))
                && items.getStackInSlot(SLOT_OUTPUT).isEmpty();
    }

    public static boolean isBlank(ItemStack stack) {
        return stack.is(CrashyItems.BLUEPRINT.get()) && SchematicItem.read(stack) == null;
    }

    /** Copy of the inventory as a plain container. */
    public SimpleContainer asContainer() {
        SimpleContainer container = new SimpleContainer(SLOTS);
        for (int slot = 0; slot < SLOTS; slot++) {
            container.setItem(slot, items.getStackInSlot(slot));
        }
        return container;
    }

    // ---- Upload ----

    private static final class Upload {
        private final UUID player;
        private final String name;
        private final SchematicStream.Assembly assembly;
        private int idle;

        private Upload(UUID player, String name, SchematicStream.Assembly assembly) {
            this.player = player;
            this.name = name;
            this.assembly = assembly;
        }
    }

    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == DATA_PROGRESS ? progress() : 0;
        }

        @Override
        public void set(int index, int value) {
            // Server-owned; writes are ignored.
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public int progress() {
        return upload == null ? 0 : upload.assembly.permille();
    }

    public boolean isReceiving() {
        return upload != null;
    }

    /**
     * Accepts one chunk of an upload. The first chunk must start at offset 0
     * and claims the machine; later chunks must come from the same player with
     * the same name and total size.
     */
    public boolean acceptUpload(UUID player, String name, int total, int offset, byte[] chunk) {
        // Without a blank input and a free output there is no target — drop the transfer.
        if (!canConvert()) {
            // Also clears a half-finished upload whose target slots were emptied or filled
            // meanwhile.
            endUpload();
            return false;
        }
        if (upload == null) {
            // Uploads are capped at 4 MiB.
            if (offset != 0 || total <= 0 || total > SchematicStream.MAX_BYTES) return false;
            upload = new Upload(player, name, new SchematicStream.Assembly(total));
        } else if (!upload.player.equals(player) || !upload.name.equals(name) || upload.assembly.total() != total) {
            return false;
        }
        // One refused chunk throws away everything received so far; the sender must restart at
        // offset 0.
        if (!upload.assembly.accept(offset, chunk)) {
            endUpload();
            return false;
        }
        // The stall counter measures ticks since the last accepted chunk, not since the start.
        upload.idle = 0;
        setChanged();
        return true;
    }

    /** True once all bytes of the active upload have arrived. */
    public boolean uploadComplete() {
        return upload != null && upload.assembly.complete();
    }

    /** Assembled bytes of the active upload, or null when there is none. */
    public byte @Nullable [] uploadBytes() {
        return upload == null ? null : upload.assembly.bytes();
    }

    public void endUpload() {
        if (upload != null) {
            upload = null;
            setChanged();
        }
    }

    /** Ends the active upload only when {@code player} is the one sending it. */
    public void endUpload(UUID player) {
        if (upload != null && upload.player.equals(player)) endUpload();
    }

    /**
     * Consumes one blank and puts a blueprint named {@code name} carrying
     * {@code written} into the output. Refused unless {@link #canConvert()}.
     */
    public boolean writeOutput(String name, StructureData written) {
        // Checked first so a refused call leaves both slots untouched; it also guarantees the
        // output slot is empty before it is overwritten below.
        if (!canConvert()) return false;
        ItemStack schematic = new ItemStack(CrashyItems.BLUEPRINT.get());
        SchematicItem.store(schematic, name, written);
        // Each slot change runs onContentsChanged. Once the output is filled, canConvert() is
        // false, so any active upload always ends here.
        items.extractItem(SLOT_INPUT, 1, false);
        items.setStackInSlot(SLOT_OUTPUT, schematic);
        setChanged();
        return true;
    }

    // ---- Ticking ----

    /** Server-side upkeep only: abandons stalled uploads. */
    public static void tick(Level level, BlockPos pos, BlockState state, BuildSaverBlockEntity be) {
        if (level.isClientSide) return;
        // Abandoned uploads free the machine.
        if (be.upload != null && ++be.upload.idle > STALL_TICKS) be.endUpload();
    }

    // ---- Persistence ----

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Upload progress is never saved, so reloading the chunk drops any transfer in flight.
        super.saveAdditional(tag, registries);
        if (structure != null && !structure.isEmpty()) {
            // If encoding fails, the pattern is silently left out of the save.
            StructureData.CODEC.encodeStart(NbtOps.INSTANCE, structure).result()
                    .ifPresent(encoded -> tag.put(KEY_STRUCTURE, encoded));
        }
        tag.put(KEY_ITEMS, items.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        Tag encoded = tag.get(KEY_STRUCTURE);
        // The field is set directly rather than through setStructure, since the level may not be
        // set yet; the block state already carries LOADED. A pattern that fails to decode loads as
        // null.
        structure = encoded == null ? null : StructureData.CODEC.parse(NbtOps.INSTANCE, encoded)
                .result().orElse(null);
        // Without the key, the current inventory is kept as it is.
        if (tag.contains(KEY_ITEMS)) items.deserializeNBT(registries, tag.getCompound(KEY_ITEMS));
    }
}
