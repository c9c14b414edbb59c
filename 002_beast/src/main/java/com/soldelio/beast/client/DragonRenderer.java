/*
 * Draws the dragon from a single baked model layer, with a texture fixed once per renderer from
 * the variant passed to the constructor, so each variant needs its own renderer instance. The
 * model is enlarged on top of the base mob scaling, and the culling box is widened to match. The
 * shared BeastRenderState is filled with the base mob fields first and then the held-item fields.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.DragonEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

/**
 * Dragon renderer. One model (see {@link DragonModel}); the texture is chosen
 * by the dragon's variant.
 */
public class DragonRenderer extends MobRenderer<DragonEntity, BeastRenderState, DragonModel> {

	/**
	 * The constructor bakes its model from this location, so a layer definition must be registered
	 * under it before any renderer is built.
	 */
	public static final ModelLayerLocation DRAGON_LAYER =
		new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "dragon"), "main");

	private static final Identifier RED_TEXTURE =
		Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_red.png");

	private static final Identifier GREEN_TEXTURE =
		Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_green.png");

	private static final Identifier BLUE_TEXTURE =
		Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/dragon_blue.png");

	/**
	 * Multiplies after super.scale, so it stacks on any base scaling rather than replacing it.
	 */
	private static final float MODEL_SCALE = 2.25f;

	/**
	 * inflate grows each side, so the culling box widens by 15 blocks in x and z and 9 in y. This
	 * stops the scaled model being culled while parts of it are still on screen.
	 */
	private static final double CULL_INFLATE_HORIZONTAL = 7.5;
	private static final double CULL_INFLATE_VERTICAL = 4.5;

	private final Identifier texture;

	public DragonRenderer(EntityRendererProvider.Context ctx, DragonEntity.Variant variant) {
		// 1.2f is the shadow radius.
		super(ctx, new DragonModel(ctx.bakeLayer(DRAGON_LAYER)), 1.2f);
		// Every variant other than GREEN and BLUE, RED included, falls to the red sheet.
		this.texture = switch (variant) {
			case GREEN -> GREEN_TEXTURE;
			case BLUE -> BLUE_TEXTURE;
			default -> RED_TEXTURE;
		};
	}

	@Override
	protected void scale(BeastRenderState state, PoseStack poseStack) {
		super.scale(state, poseStack);
		poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
	}

	@Override
	protected AABB getBoundingBoxForCulling(DragonEntity entity, float partialTick) {
		return super.getBoundingBoxForCulling(entity, partialTick)
			.inflate(CULL_INFLATE_HORIZONTAL, CULL_INFLATE_VERTICAL, CULL_INFLATE_HORIZONTAL);
	}

	@Override
	public BeastRenderState createRenderState() {
		return new BeastRenderState();
	}

	@Override
	public void extractRenderState(DragonEntity entity, BeastRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		// held items via the item model resolver; no layer draws them yet.
		ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
	}

	@Override
	public Identifier getTextureLocation(BeastRenderState state) {
		// Ignores the state, because the texture was settled in the constructor.
		return texture;
	}
}
