/*
 * Defines a slow, armoured hostile melee mob. The static constants feed createAttributes, and
 * registerGoals wires stock goals to chase and strike a target, stroll and watch players. Target
 * choice runs apart from movement: the target selector picks whoever struck it, or else the
 * nearest visible player, and the melee goal then pursues that target.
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
 * The giant crab — an armoured ocean brute that also walks the shore.
 */
public class GiantCrabEntity extends Monster {

    /**
     * Base values for createAttributes; at 0.18 speed it is the slowest of the gremlin (0.30),
     * lizardman (0.25) and harpy (0.30), so it reaches its target late.
     */
    public static final double GIANTCRAB_MAX_HEALTH = 30.0;
    public static final double GIANTCRAB_MOVEMENT_SPEED = 0.18;
    public static final double GIANTCRAB_ATTACK_DAMAGE = 6.0;
    public static final double GIANTCRAB_ARMOR = 8.0;
    public static final double GIANTCRAB_FOLLOW_RANGE = 16.0;

    public GiantCrabEntity(EntityType<? extends GiantCrabEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 8;
    }

    /**
     * Static, so the spawn category can be read before any crab exists.
     */
    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the stock monster attribute set and adds each value; a value given here
        // replaces any base value that set already holds for the same attribute.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, GIANTCRAB_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, GIANTCRAB_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, GIANTCRAB_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, GIANTCRAB_ARMOR)
                .add(Attributes.FOLLOW_RANGE, GIANTCRAB_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // A lower number wins in the goal selector, so the attack outranks strolling (6) and
        // looking (7); the false flag makes it drop the chase once the target is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag means a player must be in line of sight before it is taken as a target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
