// Host stand-in: Minecraft's BuiltInRegistries (the static registries).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds only some of Minecraft's built-in registries.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
    public static final Registry<Attribute> ATTRIBUTE = registerSimple(Registries.ATTRIBUTE, false, null);
    public static final Registry<Block> BLOCK = registerSimple(Registries.BLOCK, true, "air");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registerSimple(Registries.BLOCK_ENTITY_TYPE, false, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerSimple(Registries.CREATIVE_MODE_TAB, false, null);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple(Registries.DATA_COMPONENT_TYPE, false, null);
    /**
     * Unlike Minecraft, whose entity type registry defaults to pig, this stub gives it no default
     * entry.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = registerSimple(Registries.ENTITY_TYPE, true, null);
    public static final Registry<Item> ITEM = registerSimple(Registries.ITEM, true, "air");
    public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT, false, null);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = registerSimple(Registries.POINT_OF_INTEREST_TYPE, false, null);
    public static final Registry<Potion> POTION = registerSimple(Registries.POTION, false, null);
    public static final Registry<SoundEvent> SOUND_EVENT = registerSimple(Registries.SOUND_EVENT, false, null);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = registerSimple(Registries.VILLAGER_PROFESSION, false, null);
    public static final DataComponentInitializers DATA_COMPONENT_INITIALIZERS = new DataComponentInitializers();

    private BuiltInRegistries() {}

    /** A new registry, listed in {@link #REGISTRY}; intrusive ones hand out holders as their entries are built. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key, boolean intrusive, String defaultPath) {
        MappedRegistry<T> registry = new MappedRegistry<>(key, intrusive, defaultPath == null ? null : Identifier.withDefaultNamespace(defaultPath));
        ((WritableRegistry<Registry<?>>) REGISTRY).register((ResourceKey<Registry<?>>) (ResourceKey<?>) key, registry);
        return registry;
    }
}
