/*
 * Registers the mod's items: the single-stack blueprint, glue, and the block items that let the
 * cannon and the Build Saver be held and placed.
 */
package dev.jalrofen.crashy.registry;

import dev.jalrofen.crashy.Crashy;
import dev.jalrofen.crashy.glue.GlueItem;
import dev.jalrofen.crashy.schematic.SchematicItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrashyItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Crashy.MOD_ID);

    /** Blank until a Build Saver writes a structure onto it, so one per stack. */
    public static final DeferredHolder<Item, SchematicItem> BLUEPRINT = ITEMS.register("blueprint",
            () -> new SchematicItem(new Item.Properties().stacksTo(1)));
    /**
     * Glue keeps the default properties, so it stacks to 64.
     */
    public static final DeferredHolder<Item, GlueItem> GLUE = ITEMS.register("glue",
            () -> new GlueItem(new Item.Properties()));

    /**
     * Each block item wraps its block from CrashyBlocks; get() is called inside the supplier,
     * after blocks are registered, because calling it on a holder that is not yet bound throws.
     */
    public static final DeferredHolder<Item, BlockItem> CANNON = ITEMS.register("cannon",
            () -> new BlockItem(CrashyBlocks.CANNON.get(), new Item.Properties()));
    public static final DeferredHolder<Item, BlockItem> BUILD_SAVER = ITEMS.register("build_saver",
            () -> new BlockItem(CrashyBlocks.BUILD_SAVER.get(), new Item.Properties()));

    private CrashyItems() {}
}
