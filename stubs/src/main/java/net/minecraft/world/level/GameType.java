// Stand-in for Minecraft's GameType.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR;

    public boolean isCreative() { return this == CREATIVE; }

    public void updatePlayerAbilities(Abilities a) {
        a.instabuild = this == CREATIVE;
        // Leaves flying and mayBuild alone, unlike Minecraft.
        a.invulnerable = a.mayfly = this == CREATIVE || this == SPECTATOR;
    }
}
