package com.soldelio.beast.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * A gout of dragon breath: a thrown projectile that burns the first creature it meets. It is drawn
 * as its item, a fire charge, by the thrown-item renderer.
 */
public class DragonBreath extends ThrowableItemProjectile {

    public static final float BREATH_DAMAGE = 6.0F;

    public DragonBreath(EntityType<? extends DragonBreath> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.FIRE_CHARGE;
    }

    @Override
    protected void onHitEntity(Entity target) {
        if (level() instanceof ServerLevel level) {
            Entity owner = getOwner();
            target.hurtServer(level, owner == null ? DamageSource.generic() : DamageSource.mobAttack(owner), BREATH_DAMAGE);
        }
    }
}
