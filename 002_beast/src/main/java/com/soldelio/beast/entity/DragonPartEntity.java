package com.soldelio.beast.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * One part of a dragon's long body (head, body, tail): a hitbox the dragon places every tick. A blow
 * to a part is a blow to the dragon; a part whose dragon is gone removes itself. It is never
 * summoned or saved on its own.
 */
public class DragonPartEntity extends Entity {

    private DragonEntity dragon;
    private String partName = "";

    public DragonPartEntity(EntityType<? extends DragonPartEntity> type, Level level) {
        super(type, level);
    }

    void attachTo(DragonEntity dragon, String partName) {
        this.dragon = dragon;
        this.partName = partName;
    }

    public DragonEntity getDragon() {
        return dragon;
    }

    public String getPartName() {
        return partName;
    }

    @Override
    public void tick() {
        super.tick();
        if (dragon == null || dragon.isRemoved()) discard();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return dragon != null && dragon.hurtServer(level, source, amount);
    }
}
