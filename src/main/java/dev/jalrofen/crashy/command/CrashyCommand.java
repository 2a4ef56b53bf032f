/*
 * Registers an operator-only /crashy command whose subcommands report counts from debris, the
 * shatter queue and impact tracking, settle all debris, or empty the shatter queue. Registration
 * runs when the event bus fires RegisterCommandsEvent, and each executor replies with
 * translatable, coloured chat lines and returns a count as the command's result.
 */
package dev.jalrofen.crashy.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import dev.jalrofen.crashy.physics.DebrisManager;
import dev.jalrofen.crashy.physics.ImpactTracker;
import dev.jalrofen.crashy.physics.SableBridge;
import dev.jalrofen.crashy.physics.ShatterQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** The {@code /crashy} tree — stats, debris and queue management for operators. */
@EventBusSubscriber(modid = "crashy")
public final class CrashyCommand {

    private CrashyCommand() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // The permission check sits on the root literal, so every subcommand needs level 2 and
        // stays hidden from sources without it.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("crashy")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("stats")
                        .executes(CrashyCommand::stats))
                .then(Commands.literal("debris")
                        .then(Commands.literal("settle").executes(CrashyCommand::settleDebris)))
                .then(Commands.literal("queue")
                        .then(Commands.literal("clear").executes(CrashyCommand::clearQueue)));
        event.getDispatcher().register(root);
    }

    private static int stats(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        MinecraftServer server = source.getServer();

        // Counts are read into locals first because the feedback lambdas below may only capture
        // effectively final values.
        int debris = DebrisManager.liveCount();
        int queued = ShatterQueue.pending();
        int tracked = ImpactTracker.trackedCount();
        int resting = ImpactTracker.restingCount();

        // Passing false keeps this report with the caller instead of broadcasting it to other
        // operators.
        source.sendSuccess(() -> Component.translatable("command.crashy.stats.title")
                .withStyle(ChatFormatting.GOLD), false);
        source.sendSuccess(() -> line("command.crashy.stats.debris", debris), false);
        source.sendSuccess(() -> line("command.crashy.stats.queued", queued), false);
        source.sendSuccess(() -> line("command.crashy.stats.tracked", tracked), false);
        source.sendSuccess(() -> line("command.crashy.stats.resting", resting), false);

        // Levels without any sub-level bodies are skipped.
        for (ServerLevel level : server.getAllLevels()) {
            int bodies = SableBridge.subLevelCount(level);
            if (bodies == 0) {
                continue;
            }
            // The dimension's resource location is passed as a plain string argument to the
            // translation.
            String dimension = level.dimension().location().toString();
            source.sendSuccess(() -> Component
                    .translatable("command.crashy.stats.bodies", dimension, bodies)
                    .withStyle(ChatFormatting.GRAY), false);
        }
        // The result counts pending work, for example 5 live debris plus 3 queued shatters returns
        // 8.
        return debris + queued;
    }

    private static int settleDebris(CommandContext<CommandSourceStack> context) {
        int settled = DebrisManager.settleAll(context.getSource().getServer());
        context.getSource().sendSuccess(() -> Component
                .translatable("command.crashy.debris.settled", settled)
                .withStyle(ChatFormatting.GREEN), true);
        return settled;
    }

    private static int clearQueue(CommandContext<CommandSourceStack> context) {
        // The count is taken before clear() so that the reply and the return value describe the
        // entries that were dropped.
        int dropped = ShatterQueue.pending();
        ShatterQueue.clear();
        context.getSource().sendSuccess(() -> Component
                .translatable("command.crashy.queue.cleared", dropped)
                .withStyle(ChatFormatting.GREEN), true);
        return dropped;
    }

    /**
     * Shared grey styling for the numeric stats lines; the value fills the translation's single
     * argument.
     */
    private static Component line(String key, int value) {
        return Component.translatable(key, value).withStyle(ChatFormatting.GRAY);
    }
}
