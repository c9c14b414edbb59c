package com.soldelio.beast.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** LETS A MOB MIXIN REACH THE TARGET SELECTOR OF THE MOB IT IS MIXING INTO. */
@Mixin(Mob.class)
public interface MobTargetSelectorAccessor {

	/**
	 * The name must match Mob's targetSelector field exactly or the accessor fails to apply.
	 */
	@Accessor("targetSelector")
	GoalSelector jrhbeast$getTargetSelector();
}
