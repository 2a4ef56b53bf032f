// Stand-in for Minecraft's EntityType: a factory and the box size of one kind of entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Pig> PIG = new EntityType<>("pig", Pig::new, 0.9f, 0.9f);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", ItemEntity::new, 0.25f, 0.25f);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f);
    private final String name;
    private final @Nullable EntityFactory<T> factory;
    private final float width, height;

    public EntityType(String name, @Nullable EntityFactory<T> factory, float width, float height) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public @Nullable T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public float width() { return width; }
    public float height() { return height; }
    @Override public String toString() { return name; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
