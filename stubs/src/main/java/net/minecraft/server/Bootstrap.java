// Host stand-in: Minecraft's Bootstrap: registers the vanilla entries with plain data, then freezes the registries.
package net.minecraft.server;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    /**
     * Unlike Minecraft, this also sets a log4j property for the whole process before anything is
     * registered.
     */
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // The event bus logs through log4j's API; the host has no logging backend, so its simple logger is named.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // Reading one entry of each vanilla content class runs all of its registrations.
        Object[] content = {Attributes.MAX_HEALTH, DataComponents.ENTITY_DATA, Blocks.AIR, Items.AIR, EntityType.PLAYER,
                BlockEntityTypes.SKULL, MobEffects.NIGHT_VISION, Potions.LONG_NIGHT_VISION, PoiTypes.HOME, VillagerProfession.NONE,
                NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS};
        BuiltInRegistries.REGISTRY.forEach(r -> ((MappedRegistry<?>) r).freeze());
        ((MappedRegistry<?>) BuiltInRegistries.REGISTRY).freeze();
        // Default attributes are put here for ten types only, each monster with the generic
        // monster set and the villager and iron golem with partial sets, where Minecraft keeps
        // each living type's own full attribute set.
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        for (EntityType<?> t : new EntityType<?>[] {EntityType.ZOMBIE, EntityType.DROWNED, EntityType.SPIDER, EntityType.SKELETON,
                EntityType.CREEPER, EntityType.ENDERMAN, EntityType.WITCH}) {
            DefaultAttributes.put(t, Monster.createMonsterAttributes().build());
        }
        DefaultAttributes.put(EntityType.VILLAGER, Mob.createMobAttributes().build());
        DefaultAttributes.put(EntityType.IRON_GOLEM, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 100.0)
                .add(Attributes.ATTACK_DAMAGE, 15.0).build());
        BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY))
                .forEach(DataComponentInitializers.PendingComponents::apply);
    }
}
