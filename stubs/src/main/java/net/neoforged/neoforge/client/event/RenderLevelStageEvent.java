// Stand-in for RenderLevelStageEvent: level render stage.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;

public class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
    private final Stage stage;
    private final PoseStack pose;
    private final DeltaTracker delta;
    private final Camera camera;

    public RenderLevelStageEvent(Stage s, PoseStack p, DeltaTracker d, Camera c) { stage = s; pose = p; delta = d; camera = c; }
    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return pose; }
    public DeltaTracker getPartialTick() { return delta; }
    public Camera getCamera() { return camera; }
    /**
     * One stage only; NeoForge's Stage is a class with many stages.
     */
    public enum Stage { AFTER_TRANSLUCENT_BLOCKS }
}
