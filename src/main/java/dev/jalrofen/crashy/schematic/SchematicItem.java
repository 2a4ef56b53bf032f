package dev.jalrofen.crashy.schematic;

import dev.jalrofen.crashy.physics.CrashyEffects;
import dev.jalrofen.crashy.registry.CrashyComponents;
import dev.jalrofen.crashy.registry.CrashySounds;
import dev.jalrofen.crashy.structure.StructureData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * A schematic: an item that stores a captured structure.
 * <ul>
 *     <li>use on a block → pin the ghost just outside the clicked face</li>
 *     <li>crouch + use on a block → remove the pin</li>
 *     <li>{@link #build} → paste the pinned structure, creative mode only</li>
 * </ul>
 * The stored data lives in {@link CrashyComponents#STRUCTURE} and {@link CrashyComponents#ANCHOR}.
 */
public class SchematicItem extends Item {
    public SchematicItem(Properties properties) {
        super(properties);
    }

    /** The stored pattern, or null when the schematic is blank. */
    public static @Nullable StructureData read(ItemStack stack) {
        StructureData data = stack.get(CrashyComponents.STRUCTURE.get());
        // A stored but empty pattern counts as blank, so callers only need the null check.
        return data != null && !data.isEmpty() ? data : null;
    }

    public static @Nullable String name(ItemStack stack) {
        return stack.get(CrashyComponents.SCHEMATIC_NAME.get());
    }

    public static @Nullable SchematicAnchor anchor(ItemStack stack) {
        return stack.get(CrashyComponents.ANCHOR.get());
    }

    public static void setAnchor(ItemStack stack, @Nullable SchematicAnchor anchor) {
        if (anchor == null) stack.remove(CrashyComponents.ANCHOR.get());
        else stack.set(CrashyComponents.ANCHOR.get(), anchor);
    }

    /** Store a captured pattern (normalised to the origin) under a display name. */
    public static void store(ItemStack stack, String name, StructureData structure) {
        stack.set(CrashyComponents.STRUCTURE.get(), structure.normalised());
        stack.set(CrashyComponents.SCHEMATIC_NAME.get(), name);
        // Storing a new pattern drops any old pin, so a freshly stored schematic always starts
        // unpinned.
        stack.remove(CrashyComponents.ANCHOR.get());
    }

    public static void clear(ItemStack stack) {
        stack.remove(CrashyComponents.STRUCTURE.get());
        stack.remove(CrashyComponents.SCHEMATIC_NAME.get());
        stack.remove(CrashyComponents.ANCHOR.get());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the server changes the stack. The client, or a use with no player, just reports
        // success and leaves the item untouched.
        if (!(context.getPlayer() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        ServerLevel level = player.serverLevel();

        if (player.isShiftKeyDown()) {
            // Crouch + use removes an existing pin.
            if (anchor(stack) == null) return InteractionResult.CONSUME;
            setAnchor(stack, null);
            level.playSound(null, context.getClickedPos(), SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.6f, 0.8f);
            player.displayClientMessage(Component.translatable("message.crashy.schematic.unpinned").withStyle(ChatFormatting.GRAY), true);
            return InteractionResult.CONSUME;
        }

        StructureData structure = read(stack);
        if (structure == null) {
            player.displayClientMessage(Component.translatable("message.crashy.schematic.empty").withStyle(ChatFormatting.RED), true);
            return InteractionResult.CONSUME;
        }

        // Pin the ghost just outside the clicked face. Rotation carries over from an existing pin.
        BlockPos at = context.getClickedPos().relative(context.getClickedFace());
        SchematicAnchor previous = anchor(stack);
        // Keeps the old rotation, or 0 when there was no pin. The dimension is recorded so build
        // can refuse a pin made elsewhere.
        setAnchor(stack, new SchematicAnchor(level.dimension(), at, previous == null ? 0 : previous.rotation()));
        level.playSound(null, at, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.6f, 1.2f);
        player.displayClientMessage(Component.translatable("message.crashy.schematic.pinned",
                        at.getX(), at.getY(), at.getZ())
                .withStyle(ChatFormatting.AQUA), true);
        return InteractionResult.CONSUME;
    }

    /**
     * Server side: paste the pinned structure. Returns blocks placed, or -1 when there is nothing to
     * build, the player is not in creative mode, or the pin is in another dimension.
     */
    public static int build(ServerPlayer player, ItemStack stack) {
        StructureData structure = read(stack);
        SchematicAnchor anchor = anchor(stack);
        // All refusals happen before pasting, so a refused build places nothing and returns -1.
        if (structure == null || anchor == null) return -1;
        if (!player.isCreative()) return -1; // builds need creative mode
        ServerLevel level = player.serverLevel();
        if (!level.dimension().equals(anchor.dimension())) return -1;

        StructureData turned = structure.rotated(anchor.turn());

        int placed = turned.paste(level, anchor.pos(), true);
        // Nothing placed means no cloud and no sound. 0 stays distinct from the -1 refusals.
        if (placed == 0) return 0;
        Vec3i size = structure.dimensions();
        // construction cloud spreading from the build site.
        CrashyEffects.blueprint(level, new Vector3d(anchor.pos().getX() + 0.5, anchor.pos().getY() + 0.5, anchor.pos().getZ() + 0.5), Math.max(1.5, Math.max(size.getX(), size.getZ()) * 0.5));
        level.playSound(null, anchor.pos(), CrashySounds.SCHEMATIC.get(), SoundSource.BLOCKS, 1.0f, 0.95f);
        return placed;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        StructureData structure = read(stack);
        if (structure == null) {
            tooltip.add(Component.translatable("tooltip.crashy.schematic.empty").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.crashy.schematic.blank").withStyle(ChatFormatting.GRAY));
            return;
        }
        String name = name(stack);
        if (name != null) {
            tooltip.add(Component.literal(name).withStyle(ChatFormatting.WHITE));
        }
        Vec3i size = structure.dimensions();
        tooltip.add(Component.translatable("tooltip.crashy.schematic.stored", structure.size()).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.crashy.schematic.size", size.getX(), size.getY(), size.getZ()).withStyle(ChatFormatting.DARK_GRAY));
        SchematicAnchor anchor = anchor(stack);
        if (anchor != null) {
            tooltip.add(Component.translatable("tooltip.crashy.schematic.pinned",
                            anchor.pos().getX(), anchor.pos().getY(), anchor.pos().getZ(), anchor.rotation() * 90)
                    .withStyle(ChatFormatting.GREEN));
        }
        tooltip.add(Component.translatable("tooltip.crashy.schematic.1").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.crashy.schematic.2").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.crashy.schematic.3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
