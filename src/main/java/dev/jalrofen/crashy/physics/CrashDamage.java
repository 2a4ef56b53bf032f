package dev.jalrofen.crashy.physics;

import dev.jalrofen.crashy.CrashyConfig;
import dev.jalrofen.crashy.CrashyGameRules;
import dev.jalrofen.crashy.registry.CrashyDamageTypes;
import dev.jalrofen.crashy.settings.CrashySettingsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Damage and knockback dealt to entities by blasts and by fast-moving debris.
 * Gated by the per-world settings, the config and the entity damage game rule.
 */
public final class CrashDamage {
    /** Damage per point of blast force at point-blank range, before scaling. */
    private static final double DAMAGE_PER_FORCE = 0.8;
    /** Minimum damage worth dealing at all. */
    private static final double MIN_DAMAGE = 1.0;
    /** Blocks beyond a crater's rim that can still hit. */
    private static final double REACH_BEYOND_CRATER = 1.5;
    /** Knockback impulse per blast strength unit. */
    private static final double KNOCKBACK_PER_STRENGTH = 0.03;
    /** Clamp so point-blank doesn't become teleportation. */
    private static final double MAX_KNOCKBACK = 2.5;

    /** Debris damage at exactly the threshold speed, before scaling. */
    private static final double DEBRIS_BASE_DAMAGE = 3.0;
    /** Cooldown per entity between debris hits (ticks). */
    private static final int DEBRIS_HIT_COOLDOWN = 10;
    private static final Map<UUID, Long> LAST_DEBRIS_HIT = new HashMap<>();

    private CrashDamage() {}

    /**
     * Damages and shoves everything within reach of the blasts. {@code velocity}
     * adds a small push along the direction of travel.
     */
    public static void hurtEntities(ServerLevel level, CrashySettingsData settings,
                                    List<Blast> blasts, Vector3d velocity) {
        if (!enabled(level, settings) || blasts.isEmpty()) return;
        // All blast damage is credited to the first blast's centre.
        DamageSource source = source(level, CrashyDamageTypes.CRUSHED, blasts.getFirst().center());
        double scale = CrashyConfig.DAMAGE_SCALE.get();
        boolean hurtPlayers = CrashyConfig.HURT_PLAYERS.get();
        // Extra push along the direction of travel.
        Vector3d forward = velocity.lengthSquared() > 1e-6
                ? velocity.normalize(new Vector3d()).mul(0.15) : new Vector3d();
        for (Entity entity : level.getEntities((Entity) null, reachOf(blasts), EntitySelector.NO_SPECTATORS)) {
            if (entity instanceof Player player
                    && (!hurtPlayers || player.getAbilities().invulnerable)) continue;
            // Distances are measured from mid-height, not the feet.
            Vector3d at = new Vector3d(entity.getX(), entity.getY() + entity.getBbHeight() * 0.5,
                    entity.getZ());
            double damage = 0;
            Vector3d push = new Vector3d();
            for (Blast blast : blasts) {
                double reach = blast.radius() + REACH_BEYOND_CRATER;
                double distance = at.distance(blast.center());
                // Falloff is in (0, 1], reaching 1 only at the exact centre.
                if (distance >= reach) continue;
                double falloff = 1 - distance / reach;
                // Damage is the strongest single blast, not the sum, while the push adds up over
                // all blasts. Example: force 10, scale 1, radius 3 and distance 2.25 give reach
                // 4.5, falloff 0.5 and damage 0.8 × 10 × 0.5 = 4.
                damage = Math.max(damage, DAMAGE_PER_FORCE * blast.force() * falloff * scale);
                addPush(push, at, blast, falloff);
            }
            // Below this nothing happens at all: no damage and no knockback, for non-living
            // entities too.
            if (damage < MIN_DAMAGE) continue;
            if (entity instanceof LivingEntity) entity.hurt(source, (float) damage);
            shove(entity, push.add(forward));
        }
    }

    /**
     * Damages living entities right around a fragment moving at least the
     * configured speed. A per-entity cooldown prevents repeated hits.
     */
    public static void hurtAlongDebris(ServerLevel level, CrashySettingsData settings,
                                       ServerSubLevel shard, double speed) {
        if (!enabled(level, settings) || !CrashyConfig.DEBRIS_DAMAGE.get()) return;
        double minSpeed = CrashyConfig.DEBRIS_DAMAGE_SPEED.get();
        if (speed < minSpeed) return;
        Vector3d position = SableBridge.position(shard, new Vector3d());
        AABB box = new AABB(position.x, position.y, position.z,
                position.x, position.y, position.z).inflate(1);
        long now = level.getGameTime();
        // Damage grows linearly with speed. At twice the threshold it is 6 before scaling, and
        // never below 3 since slower calls returned above.
        double damage = DEBRIS_BASE_DAMAGE * (speed / minSpeed)
                * CrashyConfig.DAMAGE_SCALE.get();
        boolean hurtPlayers = CrashyConfig.HURT_PLAYERS.get();
        DamageSource source = null;
        for (Entity entity : level.getEntities((Entity) null, box, EntitySelector.NO_SPECTATORS)) {
            if (!(entity instanceof LivingEntity)) continue;
            if (entity instanceof Player player
                    && (!hurtPlayers || player.getAbilities().invulnerable)) continue;
            Long last = LAST_DEBRIS_HIT.get(entity.getUUID());
            // An entity hit within the last 10 game ticks is skipped. The time is recorded before
            // the hurt call, so each hit restarts the cooldown.
            if (last != null && now - last < DEBRIS_HIT_COOLDOWN) continue;
            LAST_DEBRIS_HIT.put(entity.getUUID(), now);
            // Built lazily, only once something is actually hit.
            if (source == null) source = source(level, CrashyDamageTypes.DEBRIS, position);
            entity.hurt(source, (float) damage);
        }
    }

    /** Once the cooldown map grows past 64 entries, drops hits older than 200 ticks. */
    public static void forgetStaleHits(long gameTime) {
        // Only entries older than 200 ticks (twice ten times the cooldown) are dropped. Those can
        // no longer block a hit, so pruning never changes the outcome.
        if (LAST_DEBRIS_HIT.size() > 64)
            LAST_DEBRIS_HIT.values().removeIf(last -> gameTime - last > DEBRIS_HIT_COOLDOWN * 20L);
    }

    /** Forgets every hit, so a closed world's game times cannot shield anyone in the next one. */
    public static void clear() {
        LAST_DEBRIS_HIT.clear();
    }

    private static boolean enabled(ServerLevel level, CrashySettingsData settings) {
        return settings.hurtEntities() && CrashyConfig.HURT_ENTITIES.get()
                && level.getGameRules().getBoolean(CrashyGameRules.ENTITY_DAMAGE);
    }

    /** Bounding box covering every blast's full reach, for one entity query. */
    private static AABB reachOf(List<Blast> blasts) {
        AABB box = null;
        for (Blast blast : blasts) {
            double reach = blast.radius() + REACH_BEYOND_CRATER;
            AABB one = new AABB(blast.center().x - reach, blast.center().y - reach,
                    blast.center().z - reach, blast.center().x + reach,
                    blast.center().y + reach, blast.center().z + reach);
            box = box == null ? one : box.minmax(one);
        }
        // An empty list gives a zero-sized box. hurtEntities never gets here with one, because it
        // returns early.
        return box == null ? new AABB(0, 0, 0, 0, 0, 0) : box;
    }

    /** Accumulates the outward shove of one blast at one entity. */
    private static void addPush(Vector3d push, Vector3d at, Blast blast, double falloff) {
        // Writes into a new vector so that at stays intact for the remaining blasts.
        Vector3d away = at.sub(blast.center(), new Vector3d());
        double distance = away.length();
        double amount = blast.strength() * KNOCKBACK_PER_STRENGTH * falloff;
        // Too close to take a direction from, so all of the shove goes upward.
        if (distance < 1.0e-3) {
            push.y += amount; // dead centre: straight up
            return;
        }
        push.fma(amount / distance, away);
        push.y += amount * 0.35; // knockback pokes up a little
    }

    private static void shove(Entity entity, Vector3d push) {
        if (push.lengthSquared() < 1.0e-6) return;
        // Caps the length at 2.5 but keeps the direction.
        if (push.length() > MAX_KNOCKBACK) push.normalize(MAX_KNOCKBACK);
        entity.setDeltaMovement(entity.getDeltaMovement().add(new Vec3(push.x, push.y, push.z)));
        // Flags the entity so its changed motion is sent to clients.
        entity.hurtMarked = true;
    }

    /** The damage is credited to a world position; no living attacker behind it. */
    private static DamageSource source(ServerLevel level, ResourceKey<DamageType> key,
                                       Vector3d at) {
        @Nullable Holder<DamageType> type = level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE).getHolder(key).orElse(null);
        Vec3 position = new Vec3(at.x, at.y, at.z);
        // Falls back to generic damage when the type is not registered.
        return type == null
                ? level.damageSources().generic()
                : new DamageSource(type, position);
    }
}
