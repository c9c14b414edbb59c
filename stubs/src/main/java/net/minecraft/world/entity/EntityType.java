// Host stand-in: Minecraft's EntityType (its builder, creation and spawning).
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.EventHooks;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6F, 1.8F).noSummon());
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Drowned> DROWNED = register("drowned", Builder.<Drowned>of(Drowned::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Spider> SPIDER = register("spider", Builder.<Spider>of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F));
    /**
     * Skeleton, creeper, enderman and witch each get a bare anonymous Monster here rather than
     * Minecraft's own class, so none of their own behaviour exists.
     */
    public static final EntityType<Monster> SKELETON = register("skeleton", Builder.<Monster>of(EntityType::plainMonster, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<Monster> CREEPER = register("creeper", Builder.<Monster>of(EntityType::plainMonster, MobCategory.MONSTER).sized(0.6F, 1.7F));
    public static final EntityType<Monster> ENDERMAN = register("enderman", Builder.<Monster>of(EntityType::plainMonster, MobCategory.MONSTER).sized(0.6F, 2.9F));
    public static final EntityType<Monster> WITCH = register("witch", Builder.<Monster>of(EntityType::plainMonster, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Villager> VILLAGER = register("villager", Builder.<Villager>of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", Builder.<IronGolem>of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F));

    private final Holder.Reference<EntityType<?>> builtInRegistryHolder =
            ((MappedRegistry<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE).createIntrusiveHolder(this);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean canSummon;
    private final Optional<ResourceKey<LootTable>> lootTable;
    private final String descriptionId;

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) {
        this.factory = b.factory;
        this.category = b.category;
        this.width = b.width;
        this.height = b.height;
        this.canSummon = b.canSummon;
        Identifier id = key.identifier();
        this.lootTable = b.lootTable ? Optional.of(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()))) : Optional.empty();
        this.descriptionId = "entity." + id.getNamespace() + "." + id.getPath();
    }

    private static Monster plainMonster(EntityType<Monster> type, Level level) {
        return new Monster(type, level) {};
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean canSummon() { return canSummon; }
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return lootTable; }
    public Holder.Reference<EntityType<?>> builtInRegistryHolder() { return builtInRegistryHolder; }

    /**
     * There is no feature-flag check here; Minecraft returns null for a type its level has not
     * enabled.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    /** Creates the entity on the block, asks NeoForge's spawn event, and adds it; null when refused. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T e = create(level, reason);
        if (e == null) return null;
        e.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0F, 0.0F);
        if (e instanceof Mob mob && !EventHooks.finalizeMobSpawn(mob, level, reason)) return null;
        // Passengers are not added; Minecraft adds the entity together with its passengers.
        level.addFreshEntity(e);
        return e;
    }

    @Override
    public String toString() {
        return descriptionId;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean canSummon = true;
        private boolean lootTable = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * eyeHeight, clientTrackingRange, updateInterval and noSave are accepted and ignored here;
         * Minecraft stores each on the type.
         */
        public Builder<T> eyeHeight(float eyeHeight) { return this; }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public Builder<T> noSummon() { canSummon = false; return this; }
        public Builder<T> noSave() { return this; }
        public Builder<T> noLootTable() { lootTable = false; return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
