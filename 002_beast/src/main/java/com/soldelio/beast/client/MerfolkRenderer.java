package com.soldelio.beast.client;

import com.soldelio.beast.entity.MerfolkEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Renders the merfolk people, one renderer per body shape and role.
 *
 * <p><b>Texture binding</b> — each body × role pair has its own
 * {@link ModelLayerLocation}, so the baked {@code ModelPart}s stay isolated
 * between renderers, and its own texture.
 */
public class MerfolkRenderer extends MobRenderer<MerfolkEntity, BeastRenderState, MerfolkModel> {

	/** One baked layer per body × role. */
	private static final Map<String, ModelLayerLocation> LAYERS = buildLayers();

	/**
	 * Keys come from MerfolkModel.rigName, the same key that textureFor and layerFor look up. The
	 * LinkedHashMap keeps Body-then-Role order.
	 */
	private static Map<String, ModelLayerLocation> buildLayers() {
		Map<String, ModelLayerLocation> layers = new LinkedHashMap<>();
		for (MerfolkModel.Body shape : MerfolkModel.Body.values()) {
			for (MerfolkModel.Role role : MerfolkModel.Role.values()) {
				String name = MerfolkModel.rigName(shape, role);
				layers.put(name, new ModelLayerLocation(
					Identifier.fromNamespaceAndPath("jrhbeast", name), "main"));
			}
		}
		return layers;
	}

	/** Exposed for registration: each layer can be baked from its model's LayerDefinition. */
	public static Map<String, ModelLayerLocation> allLayers() {
		// Returns the shared map itself.
		return LAYERS;
	}

	/** One texture per body × role — 6 in total. */
	private static final Map<String, Identifier> TEXTURES = buildTextures();

	/**
	 * Keys must match rigName exactly. A missing or misspelt key surfaces as the exception in
	 * textureFor when that renderer is built.
	 */
	private static Map<String, Identifier> buildTextures() {
		Map<String, Identifier> textures = new LinkedHashMap<>();
		textures.put("merfolk_male", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_male.png"));
		textures.put("merfolk_male_guard", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_male_guard.png"));
		textures.put("merfolk_male_shopkeeper", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_male_shopkeeper.png"));
		textures.put("merfolk_female", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_female.png"));
		textures.put("merfolk_female_guard", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_female_guard.png"));
		textures.put("merfolk_female_shopkeeper", Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/merfolk_female_shopkeeper.png"));
		return textures;
	}

	/**
	 * Fails loudly rather than quietly wearing another role's sheet: a rig
	 * with no declared texture throws an exception that names the rig.
	 */
	private static Identifier textureFor(MerfolkModel.Body shape, MerfolkModel.Role role) {
		Identifier id = TEXTURES.get(MerfolkModel.rigName(shape, role));
		if (id == null) {
			throw new IllegalStateException("merfolk rig '" + MerfolkModel.rigName(shape, role)
				+ "' has no texture declared -- refusing to fall back to another role's sheet");
		}
		return id;
	}

	private static final float MODEL_SCALE = 0.95f;
	private final Identifier texture;

	/**
	 * Bakes the layer for this body shape and role, so each renderer gets its
	 * own model instance rather than sharing ModelParts with another role.
	 */
	public MerfolkRenderer(EntityRendererProvider.Context ctx, MerfolkModel.Body shape, MerfolkModel.Role role) {
		super(ctx, new MerfolkModel(ctx.bakeLayer(layerFor(shape, role)), shape, role), 0.5f);
		// The texture is resolved once here, so a missing texture fails when the renderer is built
		// rather than on the first draw.
		this.texture = textureFor(shape, role);
		// guards show what they hold.
		if (role == MerfolkModel.Role.GUARD) {
			// The hand layer draws the items that extractRenderState records for every role. Other
			// roles only carry that data.
			this.addLayer(new ItemInHandLayer<>(this));
		}
	}

	public static ModelLayerLocation layerFor(MerfolkModel.Body shape, MerfolkModel.Role role) {
		return LAYERS.get(MerfolkModel.rigName(shape, role));
	}

	@Override
	protected void scale(BeastRenderState state, PoseStack poseStack) {
		super.scale(state, poseStack);
		poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
	}

	@Override
	public BeastRenderState createRenderState() {
		return new BeastRenderState();
	}

	@Override
	public void extractRenderState(MerfolkEntity entity, BeastRenderState state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, this.itemModelResolver, partialTick);
		// recorded here for the swim pose in setupRotations.
		state.swimTilt = entity.getSwimTilt(partialTick);
	}

	@Override
	protected void setupRotations(BeastRenderState state, PoseStack poseStack, float bodyRot, float scale) {
		super.setupRotations(state, poseStack, bodyRot, scale);
		float tilt = state.swimTilt;
		// A zero or negative tilt skips both translations as well as the rotation.
		if (tilt <= 0f) return; // no tilt: stay upright
		// pitch up to 90° about a pivot at the waist height, lerped by the tilt
		// rather than snapped so the change is visible.
		float pivotY = 0.95f;
		// Translate, rotate, then translate back pivots the body about 0.95 units up instead of at
		// the feet. Reordering these would swing the body around the origin. A tilt of 0.5 gives
		// -45° and 1 gives -90°. Values above 1 are not clamped here and pitch further.
		poseStack.translate(0.0f, pivotY, 0.0f);
		poseStack.rotate(Axis.XP.rotationDegrees(Mth.lerp(tilt, 0.0f, -90.0f)));
		poseStack.translate(0.0f, -pivotY, 0.0f);
	}

	@Override
	public Identifier getTextureLocation(BeastRenderState state) {
		return this.texture;
	}
}
