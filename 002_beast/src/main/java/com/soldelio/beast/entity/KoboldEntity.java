package com.soldelio.beast.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The kobold — a small pack raider. Green kobolds keep to swamps and hills, blue ones to beaches,
 * rivers and stony shores; both share one spawn rule, {@link #checkKoboldSpawnRules}.
 */
public class KoboldEntity extends Monster {

    public static final double KOBOLD_GREEN_MAX_HEALTH = 12.0;
    public static final double KOBOLD_BLUE_MAX_HEALTH = 14.0;
    public static final double KOBOLD_MOVEMENT_SPEED = 0.28;
    public static final double KOBOLD_ATTACK_DAMAGE = 3.0;
    /** Blue kobolds are the scaled, sturdier kind. */
    public static final double KOBOLD_BLUE_ARMOR = 2.0;
    public static final double KOBOLD_FOLLOW_RANGE = 20.0;

    public enum Variant { GREEN, BLUE }

    public KoboldEntity(EntityType<? extends KoboldEntity> type, Level level, Variant variant) {
        super(type, level);
        this.xpReward = 4;
    }

    public static AttributeSupplier.Builder createGreenAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, KOBOLD_GREEN_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, KOBOLD_MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, KOBOLD_ATTACK_DAMAGE)
                .add(Attributes.FOLLOW_RANGE, KOBOLD_FOLLOW_RANGE);
    }

    public static AttributeSupplier.Builder createBlueAttributes() {
        return createGreenAttributes()
                .add(Attributes.MAX_HEALTH, KOBOLD_BLUE_MAX_HEALTH)
                .add(Attributes.ARMOR, KOBOLD_BLUE_ARMOR);
    }

    /**
     * The kobolds' own spawn rule: solid ground that a mob may spawn on under the feet (a spawner
     * needs none), and, for a natural spawn, outside every settlement — kobolds live in none.
     */
    public static boolean checkKoboldSpawnRules(EntityType<KoboldEntity> type, ServerLevelAccessor level,
                                                EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        return Mob.checkMobSpawnRules(type, level, reason, pos, random)
                && BeastFactions.maySpawnAt(level, pos, reason, false, false, false);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
