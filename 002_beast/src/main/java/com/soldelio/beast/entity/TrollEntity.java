/*
 * Defines a hostile forest mob as a Monster. It is slower than the thri-kreen (0.22 against 0.30)
 * but has more health and hits harder. Its goals melee its target, stroll on land while avoiding
 * water, and watch nearby players. Retaliation outranks visible players in its targeting. Unlike
 * the thri-kreen and the tengu, it declares no category() method of its own.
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
 * The troll — a huge forest brute that hunts on sight and smashes village defenders.
 */
public class TrollEntity extends Monster {

    public static final double TROLL_MAX_HEALTH = 40.0;
    public static final double TROLL_MOVEMENT_SPEED = 0.22;
    public static final double TROLL_ATTACK_DAMAGE = 8.0;
    /**
     * Half the thri-kreen's armor of 4.
     */
    public static final double TROLL_ARMOR = 2.0;
    public static final double TROLL_FOLLOW_RANGE = 24.0;

    public TrollEntity(EntityType<? extends TrollEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, TROLL_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, TROLL_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, TROLL_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, TROLL_ARMOR)
                .add(Attributes.FOLLOW_RANGE, TROLL_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // With false, it stops chasing once navigation runs out of path, rather than following a
        // target it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation first, then players in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Only players it can see, since the flag is true.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // faction targets: village golems and villagers
        BeastFactions.addGolemAndVillagerTargets(this, this.targetSelector, 3, 4);
    }
}
