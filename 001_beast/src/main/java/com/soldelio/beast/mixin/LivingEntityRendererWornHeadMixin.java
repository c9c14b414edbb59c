package com.soldelio.beast.mixin;

import com.soldelio.beast.client.DragonHeadSkins;
import com.soldelio.beast.client.duck.WornHeadSkinHolder;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Writes the worn head's texture into the render state, through the interface added by
 * {@link LivingEntityRenderStateSkinMixin}. The texture is looked up from the block of the
 * item in the head slot; anything else clears it.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererWornHeadMixin {

	/**
	 * At TAIL, after vanilla has filled the state; runs for every living entity each time its
	 * state is extracted.
	 */
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void jrhbeast$captureWornHeadSkin(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
		// Starts null so that an empty slot, a non-block item or a block with no dragon skin all
		// clear the slot.
		Identifier skin = null;
		ItemStack head = entity.getItemBySlot(EquipmentSlot.HEAD);
		if (head.getItem() instanceof BlockItem blockItem) {
			// Gives null for any block that is not one of our heads.
			skin = DragonHeadSkins.forBlock(blockItem.getBlock());
		}
		((WornHeadSkinHolder) state).jrhbeast$setWornHeadSkin(skin);
	}
}
