package dev.jalrofen.crashy.structure;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.glue.GlueSavedData;
import dev.jalrofen.crashy.physics.SableBridge;
import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.registry.CrashySounds;
import dev.jalrofen.crashy.schematic.MaterialList;
import dev.jalrofen.crashy.schematic.SchematicAnchor;
import dev.jalrofen.crashy.schematic.SchematicItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Schematic cannon. Builds the schematic in its slot at the schematic's anchor,
 * pulling materials from storage next to the cannon; if anything is missing the
 * cannon waits ("needs: …") until it's restocked.
 *
 * Gunpowder from the fuel slot tops up {@link
 * CrashyConfig#CANNON_BLOCKS_PER_GUNPOWDER blocks} of fuel per charge. One gunpowder
 * covers many blocks, not one.
 *
 * Progress and state reach the menu via {@link ContainerData}.
 * Persistence lives entirely in {@link #saveAdditional}.
 */
public class CannonBlockEntity extends BlockEntity {

    /** Slot indices — keep the menu in sync when adding new ones. */
    public static final int SLOT_SCHEMATIC = 0;
    /**
     * Slot indices run 0..SLOTS-1, so SLOTS must stay one past the highest index or the handler
     * has no room for the new slot.
     */
    public static final int SLOT_FUEL = 1;
    /** A display slot showing the item we're waiting on. Never used for storage. */
    public static final int SLOT_MISSING = 2;
    public static final int SLOTS = 3;

    /** ContainerData indices — keep the menu in sync. */
    public static final int DATA_PROGRESS = 0;
    /**
     * DATA_COUNT must equal the number of DATA_* indices; the menu syncs exactly that many values.
     */
    public static final int DATA_STATE = 1;
    public static final int DATA_COUNT = 2;

    /**
     * States are saved as plain ints under KEY_STATE, so renumbering changes what existing saves
     * mean.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_NO_MATERIAL = 2;
    public static final int STATE_NO_FUEL = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_UNPINNED = 5;
    public static final int STATE_TOO_FAR = 6;

    /** Cap on blocks placed per tick so a huge budget doesn't melt the server. */
    private static final int MAX_PER_TICK = 16;

    /**
     * These are the saved tag names; renaming one loses that field on worlds saved before the
     * rename.
     */
    private static final String KEY_ITEMS = "items";
    private static final String KEY_RUNNING = "running";
    private static final String KEY_CURSOR = "cursor";
    private static final String KEY_PLACED = "placed";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_FUEL_LEFT = "fuel_left";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_STATE = "state";

    private final ItemStackHandler items = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // This also runs when want() writes the display slot, so only a schematic-slot change
            // may abort a run.
            setChanged();
            // New structure while firing would keep placing the old one — abort.
            if (slot == SLOT_SCHEMATIC && running) stop(STATE_IDLE);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                // Only stacks that decode to a structure are accepted, so start() and rebuild()
                // seldom see an unreadable schematic.
                case SLOT_SCHEMATIC -> SchematicItem.read(stack) != null;
                case SLOT_FUEL -> stack.is(Items.GUNPOWDER);
                default -> false;
            };
        }
    };

    private boolean running;
    /** Index over the sorted build order; resumes cleanly across save/load. */
    private int cursor;
    /**
     * Counts only blocks actually set; cursor also advances over skipped entries, so placed can
     * end below total.
     */
    private int placed;
    private int total;
    /** Blocks left on the current gunpowder charge. */
    private int fuelLeft;
    private int state = STATE_IDLE;

    /**
     * Where offset (0,0,0) of the rotated plan lands in the world.
     */
    private BlockPos origin = BlockPos.ZERO;
    /** Sorted build order. Rebuilt on demand after load — never saved. */
    @Nullable
    private List<StructureData.Entry> plan;
    /** Blocks' worth of build allowance accumulated so far. */
    private float budget;
    /** Who started this run, so the cannon can speak to them. Not persisted. */
    @Nullable
    private UUID owner;

    /** Exposed to the menu so progress and state reach the client. */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                // Progress is in thousandths: 0..1000.
                case DATA_PROGRESS -> progress();
                case DATA_STATE -> state;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Server-authoritative; the screen never writes back.
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public CannonBlockEntity(BlockPos pos, BlockState state) {
        super(CrashyBlockEntities.CANNON.get(), pos, state);
    }

    public ItemStackHandler items() {
        return items;
    }

    public ContainerData data() {
        return data;
    }

    public boolean isRunning() {
        return running;
    }

    public int progress() {
        if (total <= 0) return 0;
        // Long math keeps cursor * 1000 from overflowing int past about 2.1 million blocks. For
        // example, cursor 250 of total 1000 gives 250. The result is capped at 1000 in case cursor
        // exceeds total.
        return (int) Math.min(1000L, cursor * 1000L / total);
    }

    /**
     * A container copy of the schematic + fuel slots. The "needs" display slot
     * is deliberately left out — it isn't storage.
     */
    public SimpleContainer asContainer() {
        SimpleContainer view = new SimpleContainer(2);
        view.setItem(0, items.getStackInSlot(SLOT_SCHEMATIC));
        view.setItem(1, items.getStackInSlot(SLOT_FUEL));
        return view;
    }

    /** Try to start firing. Returns one of the {@code STATE_*} start outcomes. */
    public int start(ServerLevel level, Player player) {
        // A second start while firing changes nothing, not even the owner.
        if (running) return state;
        // The owner is recorded even if the start fails below.
        owner = player.getUUID();
        ItemStack stack = items.getStackInSlot(SLOT_SCHEMATIC);
        StructureData structure = SchematicItem.read(stack);
        if (structure == null) return settle(STATE_IDLE);

        SchematicAnchor anchor = SchematicItem.anchor(stack);
        if (anchor == null) return settle(STATE_UNPINNED);
        if (!anchor.dimension().equals(level.dimension())) return settle(STATE_TOO_FAR);
        int range = CrashyConfig.CANNON_RANGE.get();
        // The cast keeps range * range from overflowing int. For example, a range of 64 allows
        // anchors up to squared distance 4096.
        if (anchor.pos().distSqr(worldPosition) > (double) range * range) return settle(STATE_TOO_FAR);

        origin = anchor.pos();
        // Rotate before sorting so the order, and with it the cursor, refers to the rotated
        // offsets.
        plan = order(structure.rotated(anchor.turn()));
        total = plan.size();
        // Every start walks the plan from the beginning; blocks already matching are passed over
        // by skip() without cost.
        cursor = 0;
        placed = 0;
        budget = 0;
        running = true;
        setLit(true);
        Crashy.LOGGER.info("Schematic cannon at {} started: {} blocks from {} in {}",
                worldPosition, total, origin, level.dimension().location());
        return settle(STATE_RUNNING);
    }

    /** Halt a run. Keeps the cursor. */
    public void stop(int settledState) {
        // fuelLeft is untouched, so a half-used gunpowder charge carries into the next run.
        running = false;
        plan = null;
        budget = 0;
        setLit(false);
        settle(settledState);
    }

    private int settle(int newState) {
        state = newState;
        setChanged();
        return newState;
    }

    private void setLit(boolean lit) {
        // Guard in case the block state doesn't carry FIRING.
        if (level == null || !getBlockState().hasProperty(CannonBlock.FIRING)) return;
        if (getBlockState().getValue(CannonBlock.FIRING) != lit) {
            // Only write on a real change. Flag 3 notifies neighbours and sends the new state to
            // clients.
            level.setBlock(worldPosition, getBlockState().setValue(CannonBlock.FIRING, lit), 3);
        }
    }

    /**
     * Bottom-up, then x, then z — structures build sanely instead of dropping from
     * the roof inward. Order is deterministic, so {@link #cursor} stays valid
     * across reloads.
     */
    private static List<StructureData.Entry> order(StructureData structure) {
        // Sort a copy: the structure's own list may be immutable, and it is shared with the
        // schematic.
        List<StructureData.Entry> entries = new ArrayList<>(structure.blocks());
        entries.sort(Comparator.<StructureData.Entry>comparingInt(e -> e.offset().getY())
                .thenComparingInt(e -> e.offset().getX())
                .thenComparingInt(e -> e.offset().getZ()));
        return entries;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CannonBlockEntity cannon) {
        // The plan, budget and placement run only on the server.
        if (!(level instanceof ServerLevel server) || !cannon.running) return;
        // After a load the plan is null and must be rebuilt. If that fails the run has already
        // been stopped.
        if (cannon.plan == null && !cannon.rebuild(server)) return;

        // Per-second rate spread over 20 ticks. For example, 10 blocks/s adds 0.5 per tick, so one
        // block every second tick.
        cannon.budget += CrashyConfig.CANNON_BLOCKS_PER_SECOND.get() / 20f;
        for (int i = 0; i < MAX_PER_TICK && cannon.budget >= 1f; i++) {
            if (!cannon.step(server)) {
                // Dropping the leftover when a step cannot proceed keeps the cannon from bursting
                // a backlog once restocked.
                cannon.budget = 0;
                return;
            }
            cannon.budget -= 1f;
        }
    }

    /** Rebuild the plan from the schematic slot after load. Stops the run if it's broken. */
    private boolean rebuild(ServerLevel level) {
        ItemStack stack = items.getStackInSlot(SLOT_SCHEMATIC);
        StructureData structure = SchematicItem.read(stack);
        SchematicAnchor anchor = SchematicItem.anchor(stack);
        // Range is not rechecked here. Losing the schematic or anchor, or a dimension mismatch,
        // ends the run idle.
        if (structure == null || anchor == null || !anchor.dimension().equals(level.dimension())) {
            stop(STATE_IDLE);
            return false;
        }
        origin = anchor.pos();
        plan = order(structure.rotated(anchor.turn()));
        total = plan.size();
        // Clamp in case the schematic now has fewer blocks than the saved cursor.
        cursor = Math.min(cursor, total);
        return true;
    }

    /**
     * Place the next block if it's affordable.
     *
     * @return true when the cursor advanced (block placed or skipped), false when
     *         nothing more can happen this tick (done, no material or no fuel).
     */
    private boolean step(ServerLevel level) {
        List<StructureData.Entry> current = plan;
        if (current == null) return false;
        if (cursor >= current.size()) {
            finish(level);
            return false;
        }
        StructureData.Entry entry = current.get(cursor);
        BlockPos worldPos = origin.offset(entry.offset());

        // A skip costs no material or fuel and does not count toward placed.
        if (skip(level, worldPos, entry.state())) {
            cursor++;
            setChanged();
            return true;
        }

        // States MaterialList marks as a second half are placed without taking material or fuel.
        boolean free = MaterialList.isSecondHalf(entry.state());
        Item needed = entry.state().getBlock().asItem();
        if (!free) {
            // A state with no item form can't be paid for, so it is passed over without placing.
            if (needed == Items.AIR) {
                cursor++;
                return true;
            }
            int cost = MaterialList.costOf(entry.state());
            // Check material (simulated) before fuel: don't drain powder while still starved for material.
            if (!take(level, needed, cost, true)) {
                want(needed);
                stall(level, STATE_NO_MATERIAL, new ItemStack(needed).getHoverName());
                return false;
            }
            // spendFuel reports its own stall. Material is still untouched at this point.
            if (!spendFuel()) return false;
            take(level, needed, cost, false);
        }

        place(level, worldPos, entry.state());
        cursor++;
        placed++;
        // Clear the "needs" slot and leave any stall state now that a block went down.
        want(null);
        settle(STATE_RUNNING);
        return true;
    }

    /** Leave a block alone: it's unreachable, in the way, or already exactly what belongs there. */
    private boolean skip(ServerLevel level, BlockPos worldPos, BlockState wanted) {
        // Unloaded or out-of-height positions are passed over for good: the cursor moves on and
        // they are not revisited this run.
        if (level.isOutsideBuildHeight(worldPos) || !level.isLoaded(worldPos)) return true;
        if (SableBridge.subLevelAt(level, worldPos) != null) return true; // never build through a ship
        BlockState existing = level.getBlockState(worldPos);
        // The cannon restarting must not re-place what it already raised; just glue it.
        if (existing.equals(wanted)) {
            GlueSavedData.get(level).glue(worldPos);
            return true;
        }
        // Air and replaceable blocks are overwritten; anything else is left and passed over.
        return !existing.isAir() && !existing.canBeReplaced();
    }

    private void place(ServerLevel level, BlockPos worldPos, BlockState blockState) {
        level.setBlock(worldPos, blockState, 3);
        GlueSavedData.get(level).glue(worldPos);
        level.playSound(null, worldPos, blockState.getSoundType().getPlaceSound(), SoundSource.BLOCKS,
                0.6F, 0.9F + level.random.nextFloat() * 0.2F);
        // Smoke puff above the cannon.
        level.sendParticles(ParticleTypes.CLOUD,
                worldPosition.getX() + 0.5, worldPosition.getY() + 1.1, worldPosition.getZ() + 0.5,
                2, 0.1, 0.1, 0.1, 0.01);
    }

    private void finish(ServerLevel level) {
        // budget is cleared by tick(), which sees step() return false after this.
        running = false;
        plan = null;
        setLit(false);
        settle(STATE_DONE);
        level.playSound(null, worldPosition, CrashySounds.SCHEMATIC.get(), SoundSource.BLOCKS, 1f, 0.9f);
        Crashy.LOGGER.info("Schematic cannon at {} finished: placed {} of {} blocks",
                worldPosition, placed, total);
        // Reports placed, not total, since skipped positions are left out.
        tell(level, Component.translatable("message.crashy.cannon.finished", placed).withStyle(ChatFormatting.GREEN));
    }

    /** Tell the starter the first time we have to wait on something. */
    private void stall(ServerLevel level, int reason, Component what) {
        // Only a change of wait reason produces a message. Repeated stalls for the same reason
        // stay quiet.
        if (state != reason) {
            Crashy.LOGGER.info("Schematic cannon at {} is waiting for {}", worldPosition, what);
            tell(level, Component.translatable("message.crashy.cannon.needs", what)
                    .withStyle(ChatFormatting.GOLD));
        }
        settle(reason);
    }

    private void tell(ServerLevel level, Component message) {
        // owner is not saved, so after a reload there is nobody to tell.
        if (owner == null) return;
        Player player = level.getPlayerByUUID(owner);
        // The true flag shows the message on the action bar instead of chat.
        if (player != null) player.displayClientMessage(message, true);
    }

    /** Show {@code item} in the display slot, or clear it with {@code null}. */
    private void want(@Nullable Item item) {
        ItemStack shown = item == null ? ItemStack.EMPTY : new ItemStack(item);
        // Don't set onto itself — that would re-fire onContentsChanged.
        if (!ItemStack.isSameItem(items.getStackInSlot(SLOT_MISSING), shown)) {
            items.setStackInSlot(SLOT_MISSING, shown);
        }
    }

    /**
     * Pull {@code amount} of {@code item} from anything touching the cannon —
     * barrels, chests, hoppers, drawers. Attach any storage with an item handler
     * and this picks it up. With {@code simulate}, nothing moves and the same call
     * answers "could it be paid?".
     */
    private boolean take(ServerLevel level, Item item, int amount, boolean simulate) {
        int remaining = amount;
        // Both halves of a double chest hand out the same stacks; a simulated pull counts each once.
        Set<ItemStack> counted = Collections.newSetFromMap(new IdentityHashMap<>());
        // The 3x3x3 cube around the cannon: 26 neighbours, diagonals included.
        for (BlockPos pos : BlockPos.betweenClosed(worldPosition.offset(-1, -1, -1), worldPosition.offset(1, 1, 1))) {
            if (pos.equals(worldPosition)) continue;
            // The side faces back toward the cannon; for diagonal neighbours the nearest axis is
            // used.
            Direction from = Direction.getNearest(worldPosition.getX() - pos.getX(),
                    worldPosition.getY() - pos.getY(), worldPosition.getZ() - pos.getZ());
            // betweenClosed reuses one mutable position, so pass an immutable copy to the
            // capability lookup.
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos.immutable(), from);
            if (handler == null) continue;
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                if (!handler.getStackInSlot(slot).is(item) || !counted.add(handler.getStackInSlot(slot))) continue;
                ItemStack extracted = handler.extractItem(slot, remaining, simulate);
                remaining -= extracted.getCount();
                // A cost may be split across several slots and containers. Returns false if the
                // full amount isn't found.
                if (remaining <= 0) return true;
            }
        }
        return false;
    }

    /**
     * Burn one block's worth of fuel. A gunpowder covers
     * {@link CrashyConfig#CANNON_BLOCKS_PER_GUNPOWDER} blocks: the charge stays in
     * {@link #fuelLeft} and a fresh one is drawn only once it's used up.
     *
     * @return false when the cannon must idle waiting for powder.
     */
    private boolean spendFuel() {
        int perCharge = CrashyConfig.CANNON_BLOCKS_PER_GUNPOWDER.get();
        // A non-positive setting disables fuel entirely.
        if (perCharge <= 0) return true; // free building
        if (fuelLeft > 0) {
            fuelLeft--;
            return true;
        }
        // Charge empty: draw the next gunpowder from the fuel slot.
        if (items.extractItem(SLOT_FUEL, 1, false).isEmpty()) {
            want(Items.GUNPOWDER);
            // level can be null before the block entity is placed in a world; the stall message
            // then isn't sent.
            if (level instanceof ServerLevel server) {
                stall(server, STATE_NO_FUEL, Items.GUNPOWDER.getDescription());
            }
            return false;
        }
        // For example, with 8 blocks per gunpowder: draw one, set fuelLeft to 7, and the next 7
        // blocks take no powder.
        fuelLeft = perCharge - 1; // this block is paid by the powder just drawn
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Includes the display slot, so the "needs" item survives a reload.
        tag.put(KEY_ITEMS, items.serializeNBT(registries));
        tag.putBoolean(KEY_RUNNING, running);
        tag.putInt(KEY_CURSOR, cursor);
        tag.putInt(KEY_PLACED, placed);
        tag.putInt(KEY_TOTAL, total);
        tag.putInt(KEY_FUEL_LEFT, fuelLeft);
        tag.putInt(KEY_STATE, state);
        tag.putLong(KEY_ORIGIN, origin.asLong());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The plan is not stored; tick() rebuilds it from the schematic slot on the first server
        // tick.
        if (tag.contains(KEY_ITEMS)) items.deserializeNBT(registries, tag.getCompound(KEY_ITEMS));
        running = tag.getBoolean(KEY_RUNNING);
        cursor = tag.getInt(KEY_CURSOR);
        placed = tag.getInt(KEY_PLACED);
        total = tag.getInt(KEY_TOTAL);
        fuelLeft = tag.getInt(KEY_FUEL_LEFT);
        state = tag.getInt(KEY_STATE);
        origin = BlockPos.of(tag.getLong(KEY_ORIGIN));
    }
}
