package com.soldelio.beast.mixin;

import com.soldelio.beast.client.DragonHeadSkins;

import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Draws placed dragon heads with their own texture. At the head of
 * {@code resolveSkullRenderType} the block entity's block is checked; if it is one of ours,
 * a render type with the dragon's texture is returned. Every other skull is left alone.
 */
@Mixin(SkullBlockRenderer.class)
public abstract class SkullBlockRendererTextureMixin {

	/** Once per launch, so the console shows whether the mixin ran. */
	private static boolean jrhbeast$announced;

	/**
	 * Cancellable at HEAD, so a returned value replaces vanilla's choice. When the block has no
	 * dragon skin, vanilla runs as before.
	 */
	@Inject(method = "resolveSkullRenderType", at = @At("HEAD"), cancellable = true)
	private void jrhbeast$colourPlacedDragonHeads(SkullBlock.Type type, SkullBlockEntity blockEntity,
			CallbackInfoReturnable<RenderType> cir) {
		if (!jrhbeast$announced) {
			// THIS PRINTING ONCE PER LAUNCH IS THE PROOF. If it is missing, the mixin never applied.
			jrhbeast$announced = true;
			System.out.println("[jrhbeast] dragon head client mixin APPLIED and running (resolveSkullRenderType intercepted; this prints once per launch)");
		}
		// Goes by the block, not the type: our heads use SkullBlock.Types.DRAGON like vanilla's,
		// so the type alone cannot tell them apart.
		Identifier texture = DragonHeadSkins.forBlock(blockEntity.getBlockState().getBlock());
		if (texture != null) {
			// Keeps vanilla's render type for this skull type; only the texture is swapped.
			cir.setReturnValue(SkullBlockRenderer.getSkullRenderType(type, texture));
		}
	}
}
