// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.phys.Vec3;

public record DamageSource(Holder<DamageType> type, Vec3 getSourcePosition) {
    public DamageSource(Holder<DamageType> type) { this(type, null); }
    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
}
