package com.soldelio.beast.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Sound events. Ids are {@code jrhbeast:mob.<creature>.<sound>}; assets/jrhbeast/sounds.json names
 * the file each one plays.
 */
public final class ModSounds {

    /**
     * These fields stay null until register() has run; a creature reading one earlier plays nothing.
     */
    public static SoundEvent MOB_MINOTAUR_SNORT;
    public static SoundEvent MOB_MINOTAUR_IDLE;
    public static SoundEvent MOB_MINOTAUR_HURT;
    public static SoundEvent MOB_MINOTAUR_DEATH;
    public static SoundEvent MOB_MINOTAUR_ATTACK;

    private ModSounds() {}

    public static void register() {
        MOB_MINOTAUR_SNORT = register("mob.minotaur.snort");
        MOB_MINOTAUR_IDLE = register("mob.minotaur.idle");
        MOB_MINOTAUR_HURT = register("mob.minotaur.hurt");
        MOB_MINOTAUR_DEATH = register("mob.minotaur.death");
        MOB_MINOTAUR_ATTACK = register("mob.minotaur.attack");
    }

    private static SoundEvent register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("jrhbeast", name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
