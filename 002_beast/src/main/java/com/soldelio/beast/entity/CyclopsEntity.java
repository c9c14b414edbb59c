/*
 * Declares a hostile cave giant whose base stats come from five constants through
 * createAttributes. Its goals, by priority, chase and strike in melee, wander, and watch players.
 * Its target goals pick whoever hurt it, then a visible player, then an iron golem, then a
 * villager.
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
 * The cyclops — a one-eyed cave giant; slow, tough and hard-hitting.
 */
public class CyclopsEntity extends Monster {

    public static final double CYCLOPS_MAX_HEALTH = 80.0;
    public static final double CYCLOPS_MOVEMENT_SPEED = 0.20;
    public static final double CYCLOPS_ATTACK_DAMAGE = 12.0;
    public static final double CYCLOPS_ARMOR = 6.0;
    /**
     * The range in blocks within which it can pick and keep a target.
     */
    public static final double CYCLOPS_FOLLOW_RANGE = 32.0;

    public CyclopsEntity(EntityType<? extends CyclopsEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 20;
    }

    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and overrides five of them; the builder is left for the
        // caller to build.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, CYCLOPS_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, CYCLOPS_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, CYCLOPS_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, CYCLOPS_ARMOR)
                .add(Attributes.FOLLOW_RANGE, CYCLOPS_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers come first, so melee at 2 outranks the stroll at 6 and looking at 7; false
        // means it does not keep chasing a target it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        // Looks at a player within 8 blocks.
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // faction targets: village golems and villagers
        BeastFactions.addGolemAndVillagerTargets(this, this.targetSelector, 3, 4);
    }
}
