// Host stand-in: Minecraft's DamageSources (the level's damage sources, by cause).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource thrown(Entity causingEntity, @Nullable Entity attacker) {
        // The projectile is dropped here; Minecraft keeps it as the direct entity.
        return new DamageSource("thrown", attacker);
    }
}
