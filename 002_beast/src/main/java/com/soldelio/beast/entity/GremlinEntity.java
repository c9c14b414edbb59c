/*
 * Defines a fast, fragile hostile melee mob. The constants feed createAttributes, and
 * registerGoals gives it a melee chase, a land-preferring stroll and player watching. Targets come
 * from retaliation first, then the nearest visible player.
 */
package com.soldelio.beast.entity;

import net.minecraft.world.entity.EntityType;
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
 * The gremlin — a small, quick pest of the open plains.
 */
public class GremlinEntity extends Monster {

    /**
     * Ten health and zero armor let it fall quickly, while 0.30 speed outpaces the giant crab
     * (0.18) and the lizardman (0.25).
     */
    public static final double GREMLIN_MAX_HEALTH = 10.0;
    public static final double GREMLIN_MOVEMENT_SPEED = 0.30;
    public static final double GREMLIN_ATTACK_DAMAGE = 2.0;
    public static final double GREMLIN_ARMOR = 0.0;
    public static final double GREMLIN_FOLLOW_RANGE = 16.0;

    public GremlinEntity(EntityType<? extends GremlinEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 5;
    }

    /**
     * Each add over the stock monster set replaces any base value for that attribute, so armor is
     * set to 0 even where the base set holds one.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, GREMLIN_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, GREMLIN_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, GREMLIN_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, GREMLIN_ARMOR)
                .add(Attributes.FOLLOW_RANGE, GREMLIN_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // The attack at priority 2 preempts the stroll and look goals whenever a target exists;
        // false stops the chase when the target is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Line of sight is required before a player is chosen, so a hidden player is not hunted
        // until seen or until they strike it.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
