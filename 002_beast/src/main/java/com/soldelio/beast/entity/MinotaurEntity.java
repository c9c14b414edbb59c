package com.soldelio.beast.entity;

import com.soldelio.beast.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * The minotaur — a hostile brute that hunts on sight.
 *
 * <p>Every stat lives in a named constant; natural spawns are limited to below
 * {@link #MINOTAUR_MAX_SPAWN_Y}. The snort ambient is gated on having no target.
 */
public class MinotaurEntity extends PathfinderMob {

    // ---- mechanism constants ----
    public static final double MINOTAUR_MAX_HEALTH = 30.0;
    /**
     * Attribute speed, not blocks per tick. Goals scale it by their own speed modifier (1.0 here).
     */
    public static final double MINOTAUR_MOVEMENT_SPEED = 0.18;
    public static final double MINOTAUR_ATTACK_DAMAGE = 6.0;
    public static final double MINOTAUR_ARMOR = 4.0;
    public static final double MINOTAUR_FOLLOW_RANGE = 28.0;
    /**
     * Spawn ceiling: natural spawns happen only below this block height. Read by
     * {@link #checkSpawnRules}.
     */
    public static final int MINOTAUR_MAX_SPAWN_Y = 45;
    public static final float MINOTAUR_WIDTH = 1.2F;
    public static final float MINOTAUR_HEIGHT = 2.6F;

    /** Ticks until the next ambient snort is eligible. */
    private int snortCooldown;

    public MinotaurEntity(EntityType<? extends MinotaurEntity> type, Level level) {
        super(type, level);
        // Experience dropped on death.
        this.xpReward = 10;
        // An iron axe in the main hand; attack power comes from ATTACK_DAMAGE in
        // createAttributes, this is the brute's look.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
    }

    public static MobCategory category() {
        return MobCategory.MONSTER;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, MINOTAUR_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, MINOTAUR_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, MINOTAUR_ATTACK_DAMAGE)
                .add(Attributes.ARMOR, MINOTAUR_ARMOR)
                .add(Attributes.FOLLOW_RANGE, MINOTAUR_FOLLOW_RANGE);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. Melee (2) outranks the leap (3), and wandering or looking (6–8) runs
        // only while neither attack goal is active. false: melee stops chasing a target it can no
        // longer see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(3, new LeapAtTargetGoal(this, 0.4F));      // brute closes the gap
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliation at 1 comes before hunting players at 2. true: a player must be in line of
        // sight to be chosen.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // faction targets: village golems and villagers
        BeastFactions.addGolemAndVillagerTargets(this, this.targetSelector, 8, 9);
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Natural spawns are gated on block height; other spawn reasons are not. */
    @Override
    public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason spawnType) {
        // Any failing gate rejects the spawn. The height rule is checked last and only for
        // NATURAL.
        if (!super.checkSpawnRules(level, spawnType)) return false;
        if (!BeastFactions.maySpawnAt(level, this.blockPosition(), spawnType, false, false, false)) {
            return false;
        }
        // Eggs, structures and other non-natural spawns skip the height gate; only
        // natural spawns enforce it.
        if (spawnType != EntitySpawnReason.NATURAL) return true;
        // Strictly below: y 44 may spawn, y 45 may not.
        return this.blockPosition().getY() < MINOTAUR_MAX_SPAWN_Y;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Cooldown and snort run only on the server.
        if (level().isClientSide()) return;

        // Ambient snort — only while the minotaur has no target, rate-limited so it
        // stays a rare grunt rather than a droning loop.
        if (getTarget() != null) return;
        // The cooldown starts at 0, so the first idle tick snorts at once. It only counts down
        // while there is no target, so time spent fighting pauses it.
        if (--snortCooldown > 0) return;
        // nextInt(400) gives 0–399, so the wait is 200–599 ticks.
        snortCooldown = 200 + random.nextInt(400);   // ~10–30s between snorts
        SoundEvent s = ModSounds.MOB_MINOTAUR_SNORT;
        // A null sound field means no snort is played, but the cooldown is still reset.
        if (s != null) {
            playSound(s, 1.0F, 1.0F);
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.MOB_MINOTAUR_IDLE;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.MOB_MINOTAUR_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MOB_MINOTAUR_DEATH;
    }

    @Override
    public boolean doHurtTarget(ServerLevel serverLevel, Entity target) {
        // The attack sound plays only when the hit actually landed.
        boolean hit = super.doHurtTarget(serverLevel, target);
        if (hit) {
            playSound(ModSounds.MOB_MINOTAUR_ATTACK, 1.0F, 1.0F);
        }
        return hit;
    }

}
