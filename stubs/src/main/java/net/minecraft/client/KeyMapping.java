// Stand-in for Minecraft's KeyMapping: a named key binding that counts its clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final String name;
    private final int key;
    private final String category;
    private int clicks;

    public KeyMapping(String name, int glfwKey, String category) {
        this.name = name;
        this.key = glfwKey;
        this.category = category;
    }

    public static void click(int glfwKey) {
        for (KeyMapping mapping : REGISTERED) if (mapping.key == glfwKey) mapping.clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
}
