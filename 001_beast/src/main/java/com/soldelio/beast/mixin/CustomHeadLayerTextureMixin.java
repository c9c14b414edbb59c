package com.soldelio.beast.mixin;

import com.soldelio.beast.client.duck.WornHeadSkinHolder;

import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SkullBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Draws a worn dragon head with its own texture. The skin is picked in
 * {@link LivingEntityRendererWornHeadMixin} and carried on the render state; when it is
 * set, the head layer's render type is replaced with one using that texture.
 */
@Mixin(CustomHeadLayer.class)
public abstract class CustomHeadLayerTextureMixin {

	/**
	 * Static, so one flag is shared by every head layer and the line prints once per launch.
	 */
	private static boolean jrhbeast$announced;

	/**
	 * Runs before vanilla picks the render type and is cancellable, so setting a return value
	 * replaces vanilla's choice; with no skin set, vanilla runs unchanged.
	 */
	@Inject(method = "resolveSkullRenderType", at = @At("HEAD"), cancellable = true)
	private void jrhbeast$colourWornDragonHeads(LivingEntityRenderState state, SkullBlock.Type type,
			CallbackInfoReturnable<RenderType> cir) {
		if (!jrhbeast$announced) {
			// THIS PRINTING ONCE PER LAUNCH PROVES THE MIXIN APPLIED.
			jrhbeast$announced = true;
			System.out.println("[jrhbeast] worn head client mixin APPLIED and running (CustomHeadLayer.resolveSkullRenderType intercepted; once per launch)");
		}
		// The cast holds because LivingEntityRenderStateSkinMixin makes every
		// LivingEntityRenderState a WornHeadSkinHolder.
		Identifier skin = ((WornHeadSkinHolder) state).jrhbeast$getWornHeadSkin();
		if (skin != null) {
			cir.setReturnValue(SkullBlockRenderer.getSkullRenderType(type, skin));
		}
	}
}
