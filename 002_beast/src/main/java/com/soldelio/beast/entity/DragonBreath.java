package com.soldelio.beast.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A gout of dragon breath: a thrown projectile that hurts the first creature it meets and is gone
 * with its hit. It passes through its own dragon's parts. It is drawn as its item, a fire charge, by
 * the thrown-item renderer.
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
    protected boolean canHitEntity(Entity target) {
        return super.canHitEntity(target) && !(target instanceof DragonPartEntity part && part.getDragon() == getOwner());
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (level() instanceof ServerLevel level) {
            result.getEntity().hurtServer(level, damageSources().thrown(this, getOwner()), BREATH_DAMAGE);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!level().isClientSide()) discard();
    }
}
