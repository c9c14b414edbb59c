/*
 * Defines a peaceful ocean mob as a WaterAnimal, with 100 health, 0.4 speed and no attack damage.
 * It paths only through water. Its one goal sends it swimming to random spots, so it never picks a
 * target or fights.
 */
package com.soldelio.beast.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;

/** The whale — a huge, peaceful swimmer of the deep oceans. */
public class WhaleEntity extends WaterAnimal {

    public static final double WHALE_MAX_HEALTH = 100.0;
    public static final double WHALE_MOVEMENT_SPEED = 0.4;

    public WhaleEntity(EntityType<? extends WhaleEntity> type, Level level) {
        super(type, level);
    }

    /** Spawns, and counts against the cap, with the water creatures. */
    public static MobCategory category() {
        return MobCategory.WATER_CREATURE;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain mob attributes rather than monster ones, with no attack damage added, matching its
        // lack of any attack goal.
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, WHALE_MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, WHALE_MOVEMENT_SPEED);
    }

    /** It keeps to the water. */
    @Override
    protected PathNavigation createNavigation(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // The 10 is the interval between tries at a new swim target; a smaller number makes it
        // wander more often.
        this.goalSelector.addGoal(4, new RandomSwimmingGoal(this, 1.0, 10));
    }
}
