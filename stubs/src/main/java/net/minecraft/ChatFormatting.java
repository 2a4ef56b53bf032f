// Stand-in for Minecraft's ChatFormatting: the colour codes in use.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_GRAY, GREEN, AQUA, RED, GOLD, WHITE }
