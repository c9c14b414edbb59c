/*
 * Draws the whale from one baked layer and one fixed texture. The model is doubled in size after
 * the base mob scaling, and the culling box is enlarged so the bigger model still renders near the
 * screen edges. Render state is the shared BeastRenderState, filled first with the base mob fields
 * and then with the held-item fields.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.WhaleEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

/**
 * Whale renderer: one model and one texture, scaled up, with a widened
 * culling box.
 */
public class WhaleRenderer extends MobRenderer<WhaleEntity, BeastRenderState, WhaleModel> {

	public static final ModelLayerLocation WHALE_LAYER =
		new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "whale"), "main");

	private static final Identifier TEXTURE =
		Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/whale.png");

	private static final float MODEL_SCALE = 2f;

	/**
	 * Both sides grow, so the culling box widens by 22 blocks in x and z and by 6 in y.
	 */
	private static final double CULL_INFLATE_HORIZONTAL = 11.0;
	private static final double CULL_INFLATE_VERTICAL = 3.0;

	public WhaleRenderer(EntityRendererProvider.Context ctx) {
		// No variant argument here, so a single instance covers every whale. The last argument,
		// 2f, is the shadow radius.
		super(ctx, new WhaleModel(ctx.bakeLayer(WHALE_LAYER)), 2f);
	}

	@Override
	protected void scale(BeastRenderState state, PoseStack poseStack) {
		super.scale(state, poseStack);
		// Applied after super.scale, so the 2x multiplies any base scaling.
		poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
	}

	@Override
	protected AABB getBoundingBoxForCulling(WhaleEntity entity, float partialTick) {
		return super.getBoundingBoxForCulling(entity, partialTick)
			.inflate(CULL_INFLATE_HORIZONTAL, CULL_INFLATE_VERTICAL, CULL_INFLATE_HORIZONTAL);
	}

	@Override
	public BeastRenderState createRenderState() {
		return new BeastRenderState();
	}

	@Override
	public void extractRenderState(WhaleEntity entity, BeastRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		// Fills the held-item fields, although this renderer adds no layer that draws them.
		ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
	}

	@Override
	public Identifier getTextureLocation(BeastRenderState state) {
		// The same sheet for every whale, whatever the state.
		return TEXTURE;
	}
}
