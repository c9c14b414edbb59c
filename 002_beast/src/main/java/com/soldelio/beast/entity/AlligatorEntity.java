package com.soldelio.beast.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The alligator — an ambush predator of rivers, shores and swamps. It is an animal, not a monster,
 * yet still wild: SettlementExclusion lists it among its PREDATORS.
 */
public class AlligatorEntity extends PathfinderMob {

    public static final double ALLIGATOR_MAX_HEALTH = 30.0;
    public static final double ALLIGATOR_MOVEMENT_SPEED = 0.20;
    public static final double ALLIGATOR_ATTACK_DAMAGE = 7.0;
    public static final double ALLIGATOR_ARMOR = 4.0;
    public static final double ALLIGATOR_FOLLOW_RANGE = 16.0;

    public AlligatorEntity(EntityType<? extends AlligatorEntity> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    /** Not MONSTER: it is wild by the PREDATORS list instead (ModEntities still puts its spawns in the MONSTER lists). */
    public static MobCategory category() {
        return MobCategory.CREATURE;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, ALLIGATOR_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, ALLIGATOR_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, ALLIGATOR_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, ALLIGATOR_ARMOR)
                .add(Attributes.FOLLOW_RANGE, ALLIGATOR_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
