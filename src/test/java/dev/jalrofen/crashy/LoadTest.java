/*
 * Starts one game per test and checks that everything the mod registers can be found where the
 * game looks for it: blocks, items, block entity, menu, data component, sound, trigger, damage
 * types, config, game rules, a creative tab entry, network payloads, the command and a menu
 * screen. The registry checks use assertSame against the registered holders, so they prove the
 * game holds the very object the mod created, not merely an equal one.
 */
package dev.jalrofen.crashy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalrofen.crashy.advancement.CrashTrigger;
import dev.jalrofen.crashy.client.CannonScreen;
import dev.jalrofen.crashy.registry.CrashyBlockEntities;
import dev.jalrofen.crashy.registry.CrashyBlocks;
import dev.jalrofen.crashy.registry.CrashyComponents;
import dev.jalrofen.crashy.registry.CrashyDamageTypes;
import dev.jalrofen.crashy.registry.CrashyItems;
import dev.jalrofen.crashy.registry.CrashyMenus;
import dev.jalrofen.crashy.registry.CrashySounds;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.fml.GameHost;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** The host loads the mod the way the loader does and everything it brings is registered. */
class LoadTest extends GameCase {

    @Test
    void everyRegistrationReachesTheGame() {
        assertSame(CrashyBlocks.CANNON.get(), BuiltInRegistries.BLOCK.get(Crashy.id("cannon")));
        assertSame(CrashyBlocks.BUILD_SAVER.get(), BuiltInRegistries.BLOCK.get(Crashy.id("build_saver")));
        // The cannon item is reached through the block's asItem, so this also checks that the
        // block item is linked to its block.
        assertSame(CrashyItems.CANNON.get(), CrashyBlocks.CANNON.get().asItem());
        assertSame(CrashyItems.BLUEPRINT.get(), BuiltInRegistries.ITEM.get(Crashy.id("blueprint")));
        assertSame(CrashyItems.GLUE.get(), BuiltInRegistries.ITEM.get(Crashy.id("glue")));
        assertSame(CrashyBlockEntities.BUILD_SAVER.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Crashy.id("build_saver")));
        assertSame(CrashyMenus.SAVER_CONVERT.get(), BuiltInRegistries.MENU.get(Crashy.id("saver_convert")));
        assertSame(CrashyComponents.ANCHOR.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(Crashy.id("anchor")));
        assertSame(CrashySounds.SCHEMATIC.get(), BuiltInRegistries.SOUND_EVENT.get(Crashy.id("schematic")));
        assertInstanceOf(CrashTrigger.class, BuiltInRegistries.TRIGGER_TYPES.get(Crashy.id("crash")));
        // Damage types are read from the level's registry access rather than BuiltInRegistries,
        // and only the presence of a holder for each key is checked.
        var damageTypes = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
        assertTrue(damageTypes.getHolder(CrashyDamageTypes.CRUSHED).isPresent());
        assertTrue(damageTypes.getHolder(CrashyDamageTypes.DEBRIS).isPresent());
        assertTrue(ModList.get().getModContainerById(Crashy.MOD_ID).orElseThrow().configs().contains(CrashyConfig.SPEC));
        // Both game rules must read true in a newly created world.
        assertTrue(level.getGameRules().getBoolean(CrashyGameRules.DESTRUCTION));
        assertTrue(level.getGameRules().getBoolean(CrashyGameRules.ENTITY_DAMAGE));
        assertTrue(GameHost.CREATIVE_TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES).stream()
                .anyMatch(stack -> stack.is(CrashyItems.GLUE.get())));

        // Payloads in both directions.
        Map<String, Boolean> toClient = Map.of("glue_highlight", true, "glue_selection", true,
                "settings_sync", true, "schematic_download", true, "schematic_stop", true,
                "settings_update", false, "schematic_save", false, "schematic_upload", false,
                "schematic_action", false);
        // A true value means the payload is handled on the client and false means on the server;
        // the id is passed as the failure message so that a mismatch names the payload.
        toClient.forEach((id, client) -> assertEquals(client, PayloadRegistrar.HANDLERS.get(Crashy.id(id)).toClient(), id));

        // The command reaches the dispatcher.
        assertEquals(0, game.command("crashy stats"));
        // The result is 0 because nothing has crashed yet, and the first console line is the stats
        // header.
        assertEquals("Crashy stats", game.server().consoleLog.getFirst().getString());

        // The menu screens: using a cannon opens its screen on the client.
        BlockPos pos = new BlockPos(0, 64, 3);
        // Flag 3 updates neighbours and sends the change to clients, so the cannon is in place on
        // both sides before it is used.
        level.setBlock(pos, CrashyBlocks.CANNON.get().defaultBlockState(), 3);
        game.useBlock(player, pos);
        assertInstanceOf(CannonScreen.class, game.client().screen);
    }
}
