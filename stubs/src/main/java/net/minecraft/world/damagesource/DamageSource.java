// Host stand-in: Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record DamageSource(String type, @Nullable Entity getEntity) {
    public static DamageSource mobAttack(Entity attacker) {
        return new DamageSource("mob", attacker);
    }

    public static DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
