package dev.jalrofen.crashy;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.GameHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A stand-in integrated game with Crashy loaded and its host player logged in, per test. */
public abstract class GameCase {

    @TempDir
    protected Path dir;
    protected GameHost game;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startGame() {
        game = GameHost.start(dir, Crashy.class);
        level = game.overworld();
        player = game.login("Dev");
    }

    @AfterEach
    void stopGame() {
        game.stop();
    }

    /** Stops the game and starts it again on the same save, with the host logged in again. */
    protected void restart() {
        game.stop();
        startGame();
    }

    /** What the player was told, as plain text. */
    protected static List<String> told(Player who) {
        return who.messages.stream().map(Component::getString).toList();
    }

    protected static String lastTold(Player who) {
        return who.messages.getLast().getString();
    }
}
