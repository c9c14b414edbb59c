package com.soldelio.beast.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * One part of a dragon's long body (head, body, tail): a hitbox the dragon places every tick. A blow
 * to a part is a blow to the dragon; a part whose dragon is gone removes itself. It is never
 * summoned or saved on its own.
 */
public class DragonPartEntity extends Entity {

    private DragonEntity dragon;

    public DragonPartEntity(EntityType<? extends DragonPartEntity> type, Level level) {
        super(type, level);
    }

    void attachTo(DragonEntity dragon) {
        this.dragon = dragon;
    }

    public DragonEntity getDragon() {
        return dragon;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** A part saves nothing: the dragon places its parts anew. */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public void tick() {
        super.tick();
        if (dragon == null || dragon.isRemoved()) discard();
    }

    /** Blows and projectiles land on a part. */
    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return dragon != null && dragon.hurtServer(level, source, amount);
    }
}
