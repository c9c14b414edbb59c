package com.soldelio.beast.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The tengu — a bird-folk dweller of the mountain temples. Each tengu keeps to an anchor, the spot
 * where it first stood, and works a job site near it in the work window of the day.
 */
public class TenguEntity extends PathfinderMob {

    public static final double TENGU_MAX_HEALTH = 24.0;
    public static final double TENGU_MOVEMENT_SPEED = 0.28;
    public static final double TENGU_ATTACK_DAMAGE = 4.0;
    /** How far from its anchor a tengu belongs, across and up or down. */
    public static final int TENGU_ANCHOR_RADIUS = 16;
    public static final int TENGU_ANCHOR_RADIUS_Y = 6;

    @Nullable
    private BlockPos anchorPos;

    public TenguEntity(EntityType<? extends TenguEntity> type, Level level) {
        super(type, level);
    }

    /** Not MONSTER: a settlement dweller, hunted rather than hunting. */
    public static MobCategory category() {
        return MobCategory.CREATURE;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, TENGU_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, TENGU_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, TENGU_ATTACK_DAMAGE);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(5, new WorkAtJobGoal(this, this::getAnchorPos, this::getAnchorRadius));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    /** The anchor is taken on the first server tick, where the tengu then stands. */
    @Override
    public void aiStep() {
        if (anchorPos == null && !level().isClientSide()) anchorPos = blockPosition();
        super.aiStep();
    }

    @Nullable
    public BlockPos getAnchorPos() {
        return anchorPos;
    }

    public int getAnchorRadius() {
        return TENGU_ANCHOR_RADIUS;
    }

    public int getAnchorRadiusY() {
        return TENGU_ANCHOR_RADIUS_Y;
    }
}
