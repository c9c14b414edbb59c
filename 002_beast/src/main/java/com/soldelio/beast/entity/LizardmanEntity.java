/*
 * Defines a mid-weight hostile melee mob. The constants feed createAttributes, and registerGoals
 * gives it a chase, a land-preferring stroll and player watching. Retaliation picks its target
 * first, then the nearest visible player.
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
 * The lizardman — an amphibious coast raider; its fort is its home (SettlementExclusion.HOMES).
 */
public class LizardmanEntity extends Monster {

    /**
     * Sits between the gremlin and the giant crab: 24 health and 3 armor against 10/0 and 30/8,
     * with 5 damage.
     */
    public static final double LIZARDMAN_MAX_HEALTH = 24.0;
    public static final double LIZARDMAN_MOVEMENT_SPEED = 0.25;
    public static final double LIZARDMAN_ATTACK_DAMAGE = 5.0;
    public static final double LIZARDMAN_ARMOR = 3.0;
    public static final double LIZARDMAN_FOLLOW_RANGE = 20.0;

    public LizardmanEntity(EntityType<? extends LizardmanEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 8;
    }

    /**
     * Every value here is added over the stock monster set and replaces any base value for the
     * same attribute.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, LIZARDMAN_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, LIZARDMAN_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, LIZARDMAN_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, LIZARDMAN_ARMOR)
                .add(Attributes.FOLLOW_RANGE, LIZARDMAN_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // Priority 2 lets the attack interrupt strolling and looking; false ends the chase once
        // the target leaves sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // A player must be visible to be chosen, while the retaliation goal above reacts to any
        // attacker.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
