package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.registry.CrashyBlocks;
import dev.jalrofen.crashy.registry.CrashyMenus;
import dev.jalrofen.crashy.structure.CannonBlockEntity;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The cannon block's container: a schematic slot, a gunpowder fuel slot and a locked third slot,
 * above the player inventory.
 *
 * <p>Two menu-button ids drive the cannon: start and stop (see {@link CannonBlockEntity}).
 *
 * <p>Built server-side from the block entity, and client-side from a local backing positioned from
 * the buffer.
 */
public class CannonMenu extends MachineMenu {
    /** Number of machine slots. */
    private static final int SLOT_COUNT = 3;

    /**
     * These ids must match what the screen sends. Id 0 starts the cannon, id 1 stops it, and any
     * other id is rejected.
     */
    public static final int BUTTON_START = 0, BUTTON_STOP = 1;

    // Gui coordinates of the machine slots, all on one row.
    public static final int SCHEMATIC_X = 20, FUEL_X = 44;
    public static final int MISSING_X = 142, SLOT_Y = 88;
    /** The start/stop button. */
    public static final int BUTTON_X = 68, BUTTON_Y = 87;

    /** The progress bar between the fuel slot and the third slot. */
    public static final int PROGRESS_X = 92, PROGRESS_Y = 92;
    public static final int PROGRESS_WIDTH = 44, PROGRESS_HEIGHT = 10;

    /** Server-side: the three-slot backing the {@link CannonBlockEntity} owns. */
    public CannonMenu(int id, Inventory inventory, CannonBlockEntity cannon) {
        super(CrashyMenus.CANNON.get(), id, inventory, cannon.getBlockPos(), cannon.items(),
                cannon.data(), SLOT_COUNT, CrashyBlocks.CANNON.get());
        layout(inventory);
    }

    /** Client-side: a local backing, positioned from the buffer. */
    public CannonMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        // The buffer must begin with the block pos, since it is read before anything else. The
        // data holds two values because state() reads index 1.
        super(CrashyMenus.CANNON.get(), id, inventory, buffer.readBlockPos(),
                new ItemStackHandler(SLOT_COUNT), new SimpleContainerData(CannonBlockEntity.DATA_COUNT), SLOT_COUNT,
                CrashyBlocks.CANNON.get());
        layout(inventory);
    }

    /**
     * Machine slots go in before the player inventory, so menu slots 0 to 2 are handler slots 0 to
     * 2. structure(), schematic() and quickMoveStack depend on that numbering.
     */
    private void layout(Inventory inventory) {
        addMachineSlot(CannonBlockEntity.SLOT_SCHEMATIC, SCHEMATIC_X, SLOT_Y);
        addMachineSlot(CannonBlockEntity.SLOT_FUEL, FUEL_X, SLOT_Y);
        addMachineSlot(CannonBlockEntity.SLOT_MISSING, MISSING_X, SLOT_Y);
        addPlayerInventory(inventory);
    }

    /** Machine slot: slot 0 takes a schematic, slot 1 gunpowder; slot 2 can be neither filled nor emptied. */
    private void addMachineSlot(int index, int x, int y) {
        addSlot(new SlotItemHandler(items, index, x, y) {
            @Override public boolean mayPlace(ItemStack stack) {
                return switch (index) {
                    // Only stacks that SchematicItem.read turns into a structure are accepted
                    // here.
                    case CannonBlockEntity.SLOT_SCHEMATIC -> SchematicItem.read(stack) != null;
                    case CannonBlockEntity.SLOT_FUEL -> stack.is(Items.GUNPOWDER);
                    default -> false;
                };
            }

            @Override public boolean mayPickup(Player player) {
                // Together with mayPlace returning false, slot 2 can only be changed by the
                // machine itself, never by the player.
                return index != CannonBlockEntity.SLOT_MISSING;
            }
        });
    }

    /** The machine state, readable client-side for the screen. */
    public int state() {
        return data.get(CannonBlockEntity.DATA_STATE);
    }

    /** The loaded blueprint, or {@code null} when the schematic slot holds none. */
    @Nullable
    public StructureData structure() {
        return SchematicItem.read(getSlot(CannonBlockEntity.SLOT_SCHEMATIC).getItem());
    }

    /** The schematic stack in slot 0. */
    public ItemStack schematic() {
        return getSlot(CannonBlockEntity.SLOT_SCHEMATIC).getItem();
    }

    /** Shift-clicking the locked slot does nothing. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY without delegating keeps shift-click from pulling out of the locked
        // slot.
        return index == CannonBlockEntity.SLOT_MISSING ? ItemStack.EMPTY : super.quickMoveStack(player, index);
    }

    /** Runs the start/stop button on the server. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Runs on the server only. A client-side call returns false.
        if (!(player instanceof ServerPlayer sender) || !(player.level() instanceof ServerLevel level)) return false;
        CannonBlockEntity cannon = cannon(player);
        // The block entity is looked up again from pos. If the block has been broken or replaced,
        // the click is rejected.
        if (cannon == null) return false;

        switch (id) {
            case BUTTON_START -> {
                // start returns a state. Only states 0, 5 and 6 produce a message, and the click
                // counts as handled either way.
                refuse(sender, cannon.start(level, sender));
                return true;
            }
            case BUTTON_STOP -> {
                cannon.stop(CannonBlockEntity.STATE_IDLE);
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    /** Tells the player why a start was refused. */
    private static void refuse(ServerPlayer player, int state) {
        String key = switch (state) {
            case CannonBlockEntity.STATE_IDLE -> "message.crashy.cannon.no_schematic";
            case CannonBlockEntity.STATE_UNPINNED -> "message.crashy.cannon.unpinned";
            case CannonBlockEntity.STATE_TOO_FAR -> "message.crashy.cannon.too_far";
            default -> null; // any other state: nothing to report
        };
        // The final true shows the message on the action bar, not in chat.
        if (key != null) player.displayClientMessage(Component.translatable(key).withStyle(ChatFormatting.RED), true);
    }

    @Nullable
    private CannonBlockEntity cannon(Player player) {
        // This is null when anything other than a cannon now stands at pos.
        return player.level().getBlockEntity(pos) instanceof CannonBlockEntity cannon ? cannon : null;
    }
}
