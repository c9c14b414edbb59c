package com.soldelio.beast.entity;

import com.soldelio.beast.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The dragon, in three colours: red of the mountains, blue of the frozen lands, green of the swamps.
 * It breathes at its target from range ({@link DragonBreath}) and bites up close; its long body is
 * made of {@link DragonPartEntity} parts that it places every tick.
 */
public class DragonEntity extends Monster {

    public static final double DRAGON_RED_MAX_HEALTH = 150.0;
    public static final double DRAGON_GREEN_MAX_HEALTH = 140.0;
    public static final double DRAGON_BLUE_MAX_HEALTH = 160.0;
    public static final double DRAGON_MOVEMENT_SPEED = 0.25;
    public static final double DRAGON_ATTACK_DAMAGE = 12.0;
    public static final double DRAGON_ARMOR = 10.0;
    public static final double DRAGON_FOLLOW_RANGE = 48.0;
    /** Breath reaches this far, and comes again after this many ticks. */
    public static final double BREATH_RANGE = 16.0;
    public static final int BREATH_COOLDOWN = 40;
    public static final float BREATH_SPEED = 1.2F;
    /** How far ahead of the dragon's centre each part (head, body, tail) sits along its facing. */
    private static final double[] PART_OFFSETS = {3.0, 0.0, -4.0};

    public enum Variant { RED, GREEN, BLUE }

    private final List<DragonPartEntity> parts = new ArrayList<>();

    public DragonEntity(EntityType<? extends DragonEntity> type, Level level, Variant variant) {
        super(type, level);
        this.xpReward = 50;
    }

    public List<DragonPartEntity> getParts() {
        return parts;
    }

    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    private static AttributeSupplier.Builder createDragonAttributes(double maxHealth) {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, maxHealth)
                .add(Attributes.MOVEMENT_SPEED, DRAGON_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, DRAGON_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, DRAGON_ARMOR)
                .add(Attributes.FOLLOW_RANGE, DRAGON_FOLLOW_RANGE);
    }

    public static AttributeSupplier.Builder createRedAttributes() {
        return createDragonAttributes(DRAGON_RED_MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createGreenAttributes() {
        return createDragonAttributes(DRAGON_GREEN_MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createBlueAttributes() {
        return createDragonAttributes(DRAGON_BLUE_MAX_HEALTH);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new BreathAttackGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide()) return;
        if (parts.isEmpty()) {
            for (int i = 0; i < PART_OFFSETS.length; i++) {
                DragonPartEntity part = ModEntities.DRAGON_PART.create(level(), EntitySpawnReason.MOB_SUMMONED);
                part.attachTo(this);
                parts.add(part);
                level().addFreshEntity(part);
            }
        }
        // Parts follow the facing: head ahead, tail behind.
        double yaw = Math.toRadians(getYRot());
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).snapTo(getX() - Mth.sin((float) yaw) * PART_OFFSETS[i], getY(),
                    getZ() + Mth.cos((float) yaw) * PART_OFFSETS[i], getYRot(), 0.0F);
        }
    }

    @Override
    public void discard() {
        super.discard();
        parts.forEach(DragonPartEntity::discard);
    }

    /** Launches one breath from the head (the dragon itself before its parts are placed) towards the target. */
    void breatheAt(LivingEntity target) {
        DragonBreath breath = ModEntities.DRAGON_BREATH.create(level(), EntitySpawnReason.MOB_SUMMONED);
        breath.setOwner(this);
        Entity head = parts.isEmpty() ? this : parts.getFirst();
        breath.snapTo(head.getX(), getY() + getType().getHeight() * 0.75, head.getZ(), getYRot(), 0.0F);
        breath.shoot(target.getX() - breath.getX(), target.getY() + target.getType().getHeight() / 2 - breath.getY(),
                target.getZ() - breath.getZ(), BREATH_SPEED, 0.0F);
        level().addFreshEntity(breath);
    }

    /** From range, breathes at the target every {@link #BREATH_COOLDOWN} ticks. */
    private static final class BreathAttackGoal extends Goal {
        private final DragonEntity dragon;
        private int cooldown;

        BreathAttackGoal(DragonEntity dragon) {
            // No flags: the dragon keeps closing in to bite while it breathes.
            this.dragon = dragon;
        }

        @Override
        public boolean canUse() {
            LivingEntity t = dragon.getTarget();
            return t != null && t.isAlive() && dragon.distanceToSqr(t) <= BREATH_RANGE * BREATH_RANGE;
        }

        @Override
        public void tick() {
            if (--cooldown <= 0) {
                cooldown = BREATH_COOLDOWN;
                dragon.breatheAt(dragon.getTarget());
            }
        }
    }
}
