// Stand-in for Minecraft's Bootstrap: loads the vanilla content classes.
package net.minecraft.server;

import java.util.List;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
    /**
     * Only forces these classes to load; Minecraft's bootStrap also freezes the registries.
     */
    public static void bootStrap() { List.of(Blocks.AIR, Items.AIR, CreativeModeTabs.FUNCTIONAL_BLOCKS, BlockEntityType.CHEST, SoundEvents.UI_BUTTON_CLICK, ParticleTypes.CLOUD); }
}
