// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getMaxHealth() { return 20; }
    public float getHealth() { return health; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    /**
     * Subtracts the full amount with no armor or invulnerability time, unlike Minecraft.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || health <= 0) return false;
        lastDamageSource = source;
        health = Math.max(0, health - amount);
        return true;
    }
}
