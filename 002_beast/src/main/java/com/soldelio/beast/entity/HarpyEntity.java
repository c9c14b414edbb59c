/*
 * Defines a hostile melee mob with two attribute sets, ordinary and stone, where the stone builder
 * layers its values over the ordinary one. Its goals are only a melee chase and targeting by
 * retaliation, then the nearest visible player.
 */
package com.soldelio.beast.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The harpy — a winged shrieker of forests and peaks. The stone harpy is its cave kind: slower,
 * armoured and heavier-handed.
 */
public class HarpyEntity extends Monster {

    public static final double HARPY_MAX_HEALTH = 16.0;
    public static final double HARPY_MOVEMENT_SPEED = 0.30;
    public static final double HARPY_ATTACK_DAMAGE = 4.0;
    /**
     * Stone values that replace the ordinary health and damage and add armor; speed has no stone
     * value.
     */
    public static final double STONE_HARPY_MAX_HEALTH = 30.0;
    public static final double STONE_HARPY_ATTACK_DAMAGE = 6.0;
    public static final double STONE_HARPY_ARMOR = 6.0;

    public enum Variant { ORDINARY, STONE }

    public HarpyEntity(EntityType<? extends HarpyEntity> type, Level level, Variant variant) {
        super(type, level);
        this.xpReward = 6;
    }

    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    /**
     * Sets no armor or follow range, so those keep whatever the stock monster set gives.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, HARPY_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, HARPY_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, HARPY_ATTACK_DAMAGE);
    }

    /**
     * Re-adding health and damage replaces the earlier entries, so the stone harpy ends with 30
     * health, 6 damage, 6 armor and the ordinary 0.30 speed.
     */
    public static AttributeSupplier.Builder createStoneAttributes() {
        return createAttributes()
                .add(Attributes.MAX_HEALTH, STONE_HARPY_MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, STONE_HARPY_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, STONE_HARPY_ARMOR);
    }

    @Override
    protected void registerGoals() {
        // The true flag keeps it chasing a target it can no longer see; with no stroll or look
        // goals, this chase is its only movement goal.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
