package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.network.SchematicActionPayload;
import dev.jalrofen.crashy.network.SchematicDownloadPayload;
import dev.jalrofen.crashy.network.SchematicSavePayload;
import dev.jalrofen.crashy.network.SchematicStopPayload;
import dev.jalrofen.crashy.network.SchematicUploadPayload;
import dev.jalrofen.crashy.registry.CrashySounds;
import dev.jalrofen.crashy.structure.BuildSaverBlockEntity;
import dev.jalrofen.crashy.structure.StructureData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Server handlers for schematic payloads.
 *
 * <p>The Build Saver pushes are addressed by {@code pos}, so they are only honoured when the
 * player's open menu is for that exact position and the player is within reach. Schematic actions
 * only touch the schematic in the hand the payload names.
 */
public final class SchematicActions {
    /** Largest offset one move action may apply per axis. */
    private static final int MAX_NUDGE = 16;
    /** Squared distance from a Build Saver beyond which its pushes are refused. */
    private static final double REACH_SQR = 64.0;

    private SchematicActions() {}

    /**
     * Saves the saver's structure: a blank in the save menu's slot becomes a schematic holding it,
     * and the encoded structure is sent down to the client.
     */
    public static void save(ServerPlayer player, SchematicSavePayload payload) {
        // The player's open save menu must be for this pos, and the player must be within reach.
        // Otherwise nothing happens.
        BuildSaverBlockEntity saver = saverFor(player, payload.pos(), SaverSaveMenu.class);
        if (saver == null) return;
        StructureData shell = saver.getStructure();
        if (shell == null || shell.isEmpty()) {
            refuse(player, "message.crashy.saver.nothing");
            return;
        }

        String name = SchematicName.clean(payload.name());
        // Normalise once, so the stored item and the download carry the same structure.
        StructureData structure = shell.normalised();

        // A blank in the slot becomes the schematic; otherwise only the download is sent.
        ItemStack slot = saver.items().getStackInSlot(BuildSaverBlockEntity.SLOT_INPUT);
        // If the slot holds no blank, nothing is stored and only the download goes out.
        boolean stamped = BuildSaverBlockEntity.isBlank(slot);
        if (stamped) {
            // The copy is set to a count of one before being written back, so the slot ends up
            // holding a single schematic.
            ItemStack output = slot.copy();
            output.setCount(1);
            SchematicItem.store(output, name, structure);
            saver.items().setStackInSlot(BuildSaverBlockEntity.SLOT_INPUT, output);
        }

        // Send the encoded structure to the client in 1024-byte chunks.
        byte[] total = SchematicStream.encode(structure);
        // A 2500-byte encoding goes out as three payloads, at offsets 0, 1024 and 2048. Each
        // payload carries the full length so the client can tell when it has everything.
        for (int offset = 0; offset < total.length; offset += SchematicStream.CHUNK) {
            PacketDistributor.sendToPlayer(player, new SchematicDownloadPayload(name, total.length, offset,
                    SchematicStream.slice(total, offset)));
        }

        // With a null player the sound reaches everyone nearby, the sender included.
        player.level().playSound(null, payload.pos(), CrashySounds.SCHEMATIC.get(), SoundSource.BLOCKS, 0.9F, 1.05F);
        if (stamped) {
            player.displayClientMessage(Component.translatable(
                    "message.crashy.saver.written", structure.size()).withStyle(ChatFormatting.GREEN), true);
        }
    }

    /**
     * One chunk of a converted file, gated to the menu that is driving it: this player, an open
     * saver convert menu, this pos, in reach.
     */
    public static void upload(ServerPlayer player, SchematicUploadPayload payload) {
        BuildSaverBlockEntity saver = saverFor(player, payload.pos(), SaverConvertMenu.class);
        // Telling the client to stop keeps it from sending the remaining chunks to a saver it can
        // no longer reach.
        if (saver == null) {
            stop(player);
            return;
        }
        String name = SchematicName.clean(payload.name());
        // Chunks are tied to this player's UUID, together with the name, total length and offset.
        if (!saver.acceptUpload(player.getUUID(), name, payload.total(), payload.offset(), payload.data())) {
            stop(player);
            // Only blame the blank when it is what is missing.
            if (!saver.canConvert()) refuse(player, "message.crashy.saver.needs_blank");
            return;
        }
        // Nothing more happens until every chunk has arrived.
        if (!saver.uploadComplete()) return;

        // Completed: decode the uploaded bytes back into a structure.
        byte[] complete = saver.uploadBytes();
        // The bytes are taken before the upload is ended, so every refusal below leaves no upload
        // open.
        saver.endUpload();
        StructureData structure = complete == null ? null : SchematicStream.decode(complete);
        if (structure == null || structure.isEmpty()) {
            refuse(player, "message.crashy.saver.unreadable", name);
            return;
        }
        // Refuse structures over the configured blueprint limit.
        int ceiling = CrashyConfig.MAX_BLUEPRINT_BLOCKS.get();
        // A structure exactly at the limit is accepted.
        if (structure.size() > ceiling) {
            refuse(player, "message.crashy.saver.too_many", ceiling);
            return;
        }

        // Writing fails when no blank is waiting in the input.
        if (!saver.writeOutput(name, structure.normalised())) {
            refuse(player, "message.crashy.saver.needs_blank");
            return;
        }
        player.level().playSound(null, payload.pos(), CrashySounds.SCHEMATIC.get(), SoundSource.BLOCKS, 0.8F, 1.0F);
        player.displayClientMessage(Component.translatable(
                "message.crashy.saver.converted", structure.size(), name).withStyle(ChatFormatting.GREEN), true);
    }

    /** The saver the player's open {@code menu} is for, if the pos matches and they're in reach. */
    @Nullable
    private static BuildSaverBlockEntity saverFor(ServerPlayer player, BlockPos pos,
                                                  Class<? extends SaverMenu> menu) {
        // Both the menu type and its pos must match. An open convert menu at one saver cannot push
        // to another.
        if (!menu.isInstance(player.containerMenu) || !((SaverMenu) player.containerMenu).pos().equals(pos)) {
            return null;
        }
        // 64 is 8 blocks squared, measured from the block's centre.
        if (player.distanceToSqr(Vec3.atCenterOf(pos)) > REACH_SQR) return null;
        return player.level().getBlockEntity(pos) instanceof BuildSaverBlockEntity saver ? saver : null;
    }

    private static void stop(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new SchematicStopPayload());
    }

    /** Shows a red action-bar message. */
    private static void refuse(ServerPlayer player, String key, Object... args) {
        // The final true shows the message on the action bar.
        player.displayClientMessage(Component.translatable(key, args).withStyle(ChatFormatting.RED), true);
    }

    /** Applies a schematic action to the schematic in the payload's hand. */
    public static void apply(ServerPlayer player, SchematicActionPayload payload) {
        ItemStack stack = player.getItemInHand(payload.hand());
        // Nothing happens when the named hand holds something other than a schematic.
        if (!(stack.getItem() instanceof SchematicItem)) return;

        switch (payload.action()) {
            case SchematicActionPayload.BUILD -> build(player, stack);
            case SchematicActionPayload.ROTATE -> {
                SchematicAnchor anchor = SchematicItem.anchor(stack);
                // Only X is used, as a number of quarter turns. Y and Z are ignored.
                if (anchor != null) SchematicItem.setAnchor(stack, anchor.turned(payload.argument().getX()));
            }
            case SchematicActionPayload.MOVE -> {
                SchematicAnchor anchor = SchematicItem.anchor(stack);
                if (anchor != null) {
                    // Clamp each axis, so a crafted packet cannot move the pin far in one step.
                    BlockPos offset = payload.argument();
                    // For example, an offset of (40, -3, -100) moves the pin by (16, -3, -16).
                    SchematicItem.setAnchor(stack, anchor.movedBy(
                            Mth.clamp(offset.getX(), -MAX_NUDGE, MAX_NUDGE),
                            Mth.clamp(offset.getY(), -MAX_NUDGE, MAX_NUDGE),
                            Mth.clamp(offset.getZ(), -MAX_NUDGE, MAX_NUDGE)));
                }
            }
            // This clears the pin entirely.
            case SchematicActionPayload.UNPIN -> SchematicItem.setAnchor(stack, null);
            // Unknown action ids are ignored.
            default -> {}
        }
    }

    private static void build(ServerPlayer player, ItemStack stack) {
        // Building is allowed in creative mode only.
        if (!player.isCreative()) {
            refuse(player, "message.crashy.schematic.survival");
            return;
        }
        int placed = SchematicItem.build(player, stack);
        // Only 0 is reported as blocked. A negative count gives no message at all.
        if (placed > 0) {
            player.displayClientMessage(Component.translatable(
                    "message.crashy.schematic.built", placed).withStyle(ChatFormatting.GREEN), true);
        } else if (placed == 0) {
            refuse(player, "message.crashy.schematic.blocked");
        }
    }
}
