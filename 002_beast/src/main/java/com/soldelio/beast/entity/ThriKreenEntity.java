/*
 * Defines a hostile desert mob as a Monster. createAttributes fixes its health, speed, damage,
 * armor and follow range. registerGoals gives it a melee attack, idle strolling on land and a
 * habit of watching nearby players. Its target selector puts retaliation at priority 1 above
 * hunting the nearest visible player at 2, so whatever hits it is chased before a player it only
 * sees.
 */
package com.soldelio.beast.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The thri-kreen — a mantis-like desert hunter that roams in small packs.
 */
public class ThriKreenEntity extends Monster {

    public static final double THRIKREEN_MAX_HEALTH = 28.0;
    public static final double THRIKREEN_MOVEMENT_SPEED = 0.30;
    public static final double THRIKREEN_ATTACK_DAMAGE = 6.0;
    public static final double THRIKREEN_ARMOR = 4.0;
    /**
     * How far, in blocks, it notices a target and keeps tracking it.
     */
    public static final double THRIKREEN_FOLLOW_RANGE = 24.0;

    public ThriKreenEntity(EntityType<? extends ThriKreenEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 10;
    }

    public static MobCategory category() {
        // MONSTER, where the tengu's category() returns CREATURE.
        return MobCategory.MONSTER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, THRIKREEN_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, THRIKREEN_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, THRIKREEN_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, THRIKREEN_ARMOR)
                .add(Attributes.FOLLOW_RANGE, THRIKREEN_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // With false, the chase lasts only while navigation still has a path, rather than pressing
        // on toward a target it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag means it only picks a player that is in its line of sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
