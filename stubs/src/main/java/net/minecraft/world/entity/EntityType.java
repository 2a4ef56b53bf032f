// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String name, EntityFactory<T> factory, float width, float height) {
    public static final EntityType<Pig> PIG = new EntityType<>("pig", Pig::new, 0.9f, 0.9f);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null, 0.25f, 0.25f);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f);

    /**
     * Throws for ITEM and PLAYER, whose factory is null here, unlike Minecraft.
     */
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
