package com.soldelio.beast.entity;

import com.soldelio.beast.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The merfolk — the people of the sea villages. Each has a body and a role: ordinary villagers
 * and shopkeepers work a job site near their anchor in the work window; guards carry a trident and
 * fight monsters, and whoever strikes them. In water a merfolk tilts from upright to flat.
 */
public class MerfolkEntity extends PathfinderMob {

    public static final double MERFOLK_MAX_HEALTH = 20.0;
    public static final double MERFOLK_MOVEMENT_SPEED = 0.25;
    public static final double MERFOLK_ATTACK_DAMAGE = 2.0;
    public static final double GUARD_MAX_HEALTH = 30.0;
    public static final double GUARD_ATTACK_DAMAGE = 6.0;
    public static final double GUARD_ARMOR = 4.0;
    /** How far from its anchor a merfolk belongs, across and up or down. */
    public static final int MERFOLK_ANCHOR_RADIUS = 24;
    public static final int MERFOLK_ANCHOR_RADIUS_Y = 8;
    /** How much the swim tilt moves per tick, towards flat in water and upright out of it. */
    private static final float SWIM_TILT_STEP = 0.1F;

    public enum Body { MALE, FEMALE }

    public enum Role { ORDINARY, GUARD, SHOPKEEPER }

    @Nullable
    private BlockPos anchorPos;
    private float swimTilt;
    private float swimTiltO;

    public MerfolkEntity(EntityType<? extends MerfolkEntity> type, Level level, Role role, Body body) {
        super(type, level);
        // The role is only known here, after registerGoals has run, so a guard's fighting goals come now.
        if (role == Role.GUARD) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TRIDENT));
            this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Monster.class, true));
        }
    }

    /** Not MONSTER: a settlement dweller. */
    public static MobCategory category() {
        return MobCategory.CREATURE;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, MERFOLK_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, MERFOLK_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, MERFOLK_ATTACK_DAMAGE);
    }

    public static AttributeSupplier.Builder createGuardAttributes() {
        return createAttributes()
                .add(Attributes.MAX_HEALTH, GUARD_MAX_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, GUARD_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, GUARD_ARMOR);
    }

    /** The entity type for a body and role: the one at the matching index of ModEntities' parallel lists, or null. */
    @Nullable
    public static EntityType<MerfolkEntity> typeFor(Body body, Role role) {
        for (int i = 0; i < ModEntities.MERFOLK.size(); i++) {
            if (ModEntities.MERFOLK_BODY.get(i) == body && ModEntities.MERFOLK_ROLE.get(i) == role) {
                return ModEntities.MERFOLK.get(i);
            }
        }
        return null;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(5, new WorkAtJobGoal(this, this::getAnchorPos, this::getAnchorRadius));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    @Override
    public void aiStep() {
        // The anchor is taken on the first server tick, where the merfolk then stands.
        if (anchorPos == null && !level().isClientSide()) anchorPos = blockPosition();
        swimTiltO = swimTilt;
        float target = level().getBlockState(blockPosition()).liquid() ? 1.0F : 0.0F;
        swimTilt = Mth.clamp(swimTilt + Math.signum(target - swimTilt) * SWIM_TILT_STEP, 0.0F, 1.0F);
        super.aiStep();
    }

    /** 0 upright to 1 lying flat, swimming; between the last two ticks by partialTick. */
    public float getSwimTilt(float partialTick) {
        return Mth.lerp(partialTick, swimTiltO, swimTilt);
    }

    @Nullable
    public BlockPos getAnchorPos() {
        return anchorPos;
    }

    public int getAnchorRadius() {
        return MERFOLK_ANCHOR_RADIUS;
    }

    public int getAnchorRadiusY() {
        return MERFOLK_ANCHOR_RADIUS_Y;
    }
}
