package com.soldelio.beast.mixin;

import com.soldelio.beast.client.duck.WornHeadSkinHolder;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives the render state a slot for the texture of the dragon head the entity wears,
 * or null when it wears none of ours.
 */
@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateSkinMixin implements WornHeadSkinHolder {

	@Unique
	private Identifier jrhbeast$wornHeadSkin;

	@Override
	public Identifier jrhbeast$getWornHeadSkin() {
		return this.jrhbeast$wornHeadSkin;
	}

	@Override
	public void jrhbeast$setWornHeadSkin(Identifier skin) {
		// Called on every state extraction, with null too, so a skin from an earlier frame does
		// not carry over.
		this.jrhbeast$wornHeadSkin = skin;
	}
}
