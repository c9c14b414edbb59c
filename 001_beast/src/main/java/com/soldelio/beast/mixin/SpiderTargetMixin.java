/*
 * After a spider's own registerGoals finishes, appends two hunting goals through the target
 * selector reached by MobTargetSelectorAccessor, both at priority 6.
 */
package com.soldelio.beast.mixin;

import com.soldelio.beast.entity.MerfolkEntity;
import com.soldelio.beast.entity.TenguEntity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.spider.Spider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Spiders hunt merfolk and tengu.
 *
 * <p><b>ONLY EXACT {@code Spider}.</b> Subclasses keep their own target goals and are
 * not given these.
 */
@Mixin(Spider.class)
public abstract class SpiderTargetMixin {

	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void jrhbeast$targetBeastFolk(CallbackInfo ci) {
		// The exact class is compared rather than using instanceof, because subclasses run this
		// same injected code when their goals are registered.
		if (((Object) this).getClass() != Spider.class) {
			return;
		}

		Mob me = (Mob) (Object) this;
		// This cast works because the accessor is mixed into Mob, which Spider extends.
		GoalSelector targets = ((MobTargetSelectorAccessor) (Object) this).jrhbeast$getTargetSelector();
		// The true flag makes the goal require line of sight to the target.
		targets.addGoal(6, new NearestAttackableTargetGoal<>(me, MerfolkEntity.class, true));
		targets.addGoal(6, new NearestAttackableTargetGoal<>(me, TenguEntity.class, true));
	}
}
