// Stand-in for Minecraft's ContextAwarePredicate: matches every player.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {}
