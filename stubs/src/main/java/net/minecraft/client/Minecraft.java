// Stand-in for Minecraft: the client.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public HitResult hitResult;
    public final File gameDirectory;
    public final Font font = new Font();
    private final SoundManager sounds = new SoundManager();
    private final RenderBuffers buffers = new RenderBuffers();
    private final BlockRenderDispatcher blocks = new BlockRenderDispatcher();

    public Minecraft(File dir) { gameDirectory = dir; instance = this; }
    public static Minecraft getInstance() { return instance; }
    /**
     * Screens get a fixed 320 by 240 size here instead of the window's scaled size, and the old
     * screen is not told it was removed.
     */
    public void setScreen(Screen s) { screen = s; if (s != null) s.init(this, 320, 240); }
    public SoundManager getSoundManager() { return sounds; }
    public RenderBuffers renderBuffers() { return buffers; }
    public BlockRenderDispatcher getBlockRenderer() { return blocks; }
}
