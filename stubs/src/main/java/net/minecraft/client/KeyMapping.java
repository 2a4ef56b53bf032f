// Stand-in for KeyMapping: counts key clicks.
package net.minecraft.client;

import java.util.*;

public class KeyMapping {
    public static final Set<KeyMapping> REGISTERED = new HashSet<>();
    private final int key;
    private int clicks;

    /**
     * Unlike Minecraft, construction does not register the mapping.
     */
    public KeyMapping(String name, int glfwKey, String category) { key = glfwKey; }
    public static void click(int glfwKey) { for (KeyMapping k : REGISTERED) if (k.key == glfwKey) k.clicks++; }
    public boolean consumeClick() { return clicks > 0 && clicks-- > 0; }
}
