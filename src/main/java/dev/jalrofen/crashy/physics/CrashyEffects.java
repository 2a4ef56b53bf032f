package dev.jalrofen.crashy.physics;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;

import org.joml.Vector3d;

/** Server-side particle effects, sent to every client watching. */
public final class CrashyEffects {
    /** Most puffs in one ring, however large the site. */
    private static final int MAX_PUFFS = 64;

    private CrashyEffects() {}

    /** A ring of cloud puffs around a freshly built blueprint, drifting outward and up. */
    public static void blueprint(ServerLevel level, Vector3d centre, double radius) {
        // About one puff per block of circumference, at least eight.
        int puffs = Math.min(MAX_PUFFS, Math.max(8, (int) (radius * 2 * Math.PI)));
        for (int i = 0; i < puffs; i++) {
            double angle = 2 * Math.PI * i / puffs;
            level.sendParticles(ParticleTypes.CLOUD, centre.x + Math.cos(angle) * radius, centre.y,
                    centre.z + Math.sin(angle) * radius, 2, 0.2, 0.4, 0.2, 0.05);
        }
    }
}
