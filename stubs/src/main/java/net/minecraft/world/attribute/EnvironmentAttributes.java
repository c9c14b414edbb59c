// Host stand-in: Minecraft's EnvironmentAttributes (the attributes the mod reads).
package net.minecraft.world.attribute;

import net.minecraft.world.level.biome.MobSpawnSettings;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<MobSpawnSettings> NATURAL_MOB_SPAWNS =
            new EnvironmentAttribute<>("natural_mob_spawns", MobSpawnSettings.EMPTY);
    public static final EnvironmentAttribute<Float> CREATURE_WORLD_GEN_SPAWN_PROBABILITY =
            new EnvironmentAttribute<>("creature_world_gen_spawn_probability", 0.1F);

    private EnvironmentAttributes() {}
}
