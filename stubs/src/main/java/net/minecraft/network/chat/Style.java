// Stand-in for Minecraft's Style: the formats applied to a component, in order.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(List.of());
    public Style applyFormats(ChatFormatting... fs) { List<ChatFormatting> l = new ArrayList<>(formats); l.addAll(List.of(fs)); return new Style(l); }
}
