// Stand-in for Minecraft's ContextAwarePredicate: an entity condition; this stand-in accepts every player.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;

public class ContextAwarePredicate {
    public boolean matches(ServerPlayer player) { return true; }
}
