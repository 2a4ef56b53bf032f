// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE), WOOD = new SoundType(SoundEvents.WOOD_PLACE),
            GLASS = new SoundType(SoundEvents.GLASS_PLACE), GRASS = new SoundType(SoundEvents.GRASS_PLACE);
    private final SoundEvent place;
    /**
     * Only a place sound, unlike Minecraft's full sound set.
     */
    public SoundType(SoundEvent place) { this.place = place; }
    public SoundEvent getPlaceSound() { return place; }
}
