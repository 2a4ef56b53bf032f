// Stand-in for Minecraft's DamageSource: a damage type and where the damage came from.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    private final @Nullable Vec3 position;

    public DamageSource(Holder<DamageType> type, @Nullable Vec3 position) {
        this.type = type;
        this.position = position;
    }

    public DamageSource(Holder<DamageType> type) { this(type, null); }

    public Holder<DamageType> type() { return type; }
    public @Nullable Vec3 getSourcePosition() { return position; }
    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
}
