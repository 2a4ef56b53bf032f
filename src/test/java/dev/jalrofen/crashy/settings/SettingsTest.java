/*
 * Tests the world-wide "crashes hurt entities" setting. The server keeps the value per world and
 * sends each player a sync payload carrying the value and whether that player may edit it. It
 * accepts an update payload only from a player allowed to edit. ClientSettings holds the last
 * sync, and the settings screen opened with K builds its toggle from it. The last two tests cover
 * a fresh world taking its start value from the config, and the mod list's config screen.
 */
package dev.jalrofen.crashy.settings;

import static org.junit.jupiter.api.Assertions.*;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.GameCase;
import dev.jalrofen.crashy.client.ClientSettings;
import dev.jalrofen.crashy.client.CrashySettingsScreen;
import dev.jalrofen.crashy.network.SettingsSyncPayload;
import dev.jalrofen.crashy.network.SettingsUpdatePayload;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.GameHost;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Server settings and the config screen. */
class SettingsTest extends GameCase {

    /**
     * The sync a player who may not edit receives once crashes no longer hurt entities.
     */
    private static final SettingsSyncPayload OFF = new SettingsSyncPayload(new CrashySettingsData(false), false);

    /**
     * Opens the screen with K and returns its first widget, the toggle button.
     */
    private Button openScreen() {
        game.pressKey(GLFW.GLFW_KEY_K);
        game.tick(1);
        return (Button) assertInstanceOf(CrashySettingsScreen.class, game.client().screen).children().getFirst();
    }

    @Test
    void hostFlipsHurtEntitiesForEveryPlayerAndItIsKept() {
        ServerPlayer other = game.login("Other");
        assertTrue(ClientSettings.settings().hurtEntities() && ClientSettings.canEdit());
        Button toggle = openScreen();
        assertEquals("Crashes hurt entities: On", toggle.getMessage().getString());
        // The click sends the update, and the tick lets the server apply it and answer. The server
        // keeps the new value, sends it to the other player still marked as unable to edit, and
        // keeps it across a restart.
        assertTrue(game.client().screen.mouseClicked(160, 120, 0));
        game.tick(1);
        assertEquals("Crashes hurt entities: Off", toggle.getMessage().getString());
        assertFalse(CrashySettings.of(game.server()).hurtEntities());
        assertEquals(OFF, game.sentTo(other).getLast());
        restart();
        assertFalse(CrashySettings.of(game.server()).hurtEntities());
        assertEquals("Crashes hurt entities: Off", openScreen().getMessage().getString());
    }

    @Test
    @SuppressWarnings("unchecked")
    void othersAreRefusedAndResyncedUntilMadeOperator() {
        ServerPlayer other = game.login("Other");
        // A non-operator's login sync carries the current value and no edit right. Feeding it into
        // the client state makes the screen show the read-only view.
        var sync = (SettingsSyncPayload) game.sentTo(other).getLast();
        assertEquals(new SettingsSyncPayload(new CrashySettingsData(true), false), sync);
        ClientSettings.accept(sync.settings(), sync.canEdit());
        assertFalse(openScreen().active);
        assertTrue(game.render().texts.contains("Only operators can change these settings"));
        // The update handler is called directly with the other player as sender, as if the packet
        // came from that client. A refused update resends that player's sync so its client falls
        // back; the host gets no new sync and the value stays on. Once the permission level is
        // raised to 2, the same update applies and the reply marks the player as able to edit.
        var update = (IPayloadHandler<SettingsUpdatePayload>) PayloadRegistrar.HANDLERS.get(SettingsUpdatePayload.TYPE.id()).handler();
        update.handle(new SettingsUpdatePayload(new CrashySettingsData(false)), () -> other);
        assertEquals(List.of(sync, sync), game.sentTo(other));
        assertEquals(1, game.sentTo(player).size());
        assertTrue(CrashySettings.of(game.server()).hurtEntities());
        game.server().getPlayerList().setPermissionLevel(other.getUUID(), 2);
        update.handle(new SettingsUpdatePayload(new CrashySettingsData(false)), () -> other);
        assertEquals(new SettingsSyncPayload(new CrashySettingsData(false), true), game.sentTo(other).getLast());
        assertFalse(ClientSettings.settings().hurtEntities());
        assertTrue(ClientSettings.canEdit());
    }

    @Test
    void aWorldWithNoSavedEntryStartsFromTheConfig() {
        // Set before the new world starts and put back in finally. The world under "fresh" has no
        // stored setting, so it starts from this config value.
        CrashyConfig.HURT_ENTITIES.set(false);
        try {
            game.stop();
            game = GameHost.start(dir.resolve("fresh"), Crashy.class);
            player = game.login("Dev");
            assertFalse(ClientSettings.settings().hurtEntities());
        } finally {
            CrashyConfig.HURT_ENTITIES.set(true);
        }
    }

    @Test
    void modListConfigButtonListsEveryValueByName() {
        var mod = ModList.get().getModContainerById(Crashy.MOD_ID).orElseThrow();
        // Builds the screen that the mod list's config button opens, and expects a title for each
        // config value.
        game.client().setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        assertTrue(game.render().texts.containsAll(List.of("Crashy Configuration", "Hurt Entities", "Hurt Players",
                "Damage Scale", "Debris Damage", "Debris Damage Speed", "Glue Area Max Distance", "Glue Area Max Volume",
                "Cannon Range", "Cannon Blocks per Second", "Cannon Blocks per Gunpowder", "Max Blueprint Blocks")));
    }
}
