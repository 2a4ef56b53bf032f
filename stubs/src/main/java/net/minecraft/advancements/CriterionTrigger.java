// Stand-in for Minecraft's CriterionTrigger: a kind of advancement criterion with its JSON codec.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

public interface CriterionTrigger<T> {
    Codec<T> codec();
}
