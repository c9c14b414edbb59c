package com.soldelio.beast.mixin;

import com.soldelio.beast.entity.MerfolkEntity;
import com.soldelio.beast.entity.TenguEntity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Zombies and Drowned hunt merfolk and tengu.
 *
 * <p><b>MATCHED ON THE EXACT CLASS.</b> Only a plain Zombie or a Drowned gets the goals;
 * other Zombie subclasses are left as they are.
 */
@Mixin(Zombie.class)
public abstract class ZombieTargetMixin {

	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void jrhbeast$targetBeastFolk(CallbackInfo ci) {
		// Exact class tests. Drowned must be named because it is a Zombie subclass and would fail
		// the first test; other subclasses such as husks are skipped.
		if (((Object) this).getClass() != Zombie.class && ((Object) this).getClass() != Drowned.class) {
			return;
		}

		Mob me = (Mob) (Object) this;
		GoalSelector targets = ((MobTargetSelectorAccessor) (Object) this).jrhbeast$getTargetSelector();
		// Both goals share priority 6; the true flag requires line of sight to the target.
		targets.addGoal(6, new NearestAttackableTargetGoal<>(me, MerfolkEntity.class, true));
		targets.addGoal(6, new NearestAttackableTargetGoal<>(me, TenguEntity.class, true));
	}
}
