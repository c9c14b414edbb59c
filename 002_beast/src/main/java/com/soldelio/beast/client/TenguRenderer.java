/*
 * Draws the tengu: one TenguModel baked from the tengu layer is shared by every tengu this
 * renderer draws. At extraction each entity's base and held-item data go into a fresh
 * BeastRenderState. At draw time the pose is scaled by 1.15 and the model is drawn with a fixed
 * texture.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.TenguEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Tengu renderer: one model and one texture, scaled up. */
public class TenguRenderer extends MobRenderer<TenguEntity, BeastRenderState, TenguModel> {

    /** The tengu model layer. */
    public static final ModelLayerLocation TENGU_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "tengu"), "main");

    /**
     * Returned for every state, so all tengu share one skin.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/tengu.png");

    /** The model stands two blocks; the tengu 2.3. */
    private static final float MODEL_SCALE = 1.15f;

    /** Bakes the tengu layer; 0.5 is the shadow radius. */
    public TenguRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TenguModel(ctx.bakeLayer(TENGU_LAYER)), 0.5f);
    }

    @Override
    protected void scale(BeastRenderState state, PoseStack poseStack) {
        super.scale(state, poseStack);
        // Applied after the base scaling: two blocks times 1.15 gives 2.3.
        poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    @Override
    public BeastRenderState createRenderState() {
        // A new state for each call, which extractRenderState then fills.
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(TenguEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Fills the state's held-item fields; the state type extends the armed render state, as
        // this call requires.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
