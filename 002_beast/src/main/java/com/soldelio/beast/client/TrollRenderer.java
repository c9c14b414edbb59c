/*
 * Draws the troll: one TrollModel baked from the troll layer is shared by every troll this
 * renderer draws. Extraction fills a BeastRenderState with base and held-item data. At draw time
 * the pose is scaled by 1.75 and the model is drawn with a fixed texture.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.TrollEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Troll renderer: one model and one texture, scaled up. */
public class TrollRenderer extends MobRenderer<TrollEntity, BeastRenderState, TrollModel> {

    /** The troll model layer. */
    public static final ModelLayerLocation TROLL_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "troll"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/troll.png");

    /** The model stands two blocks; the troll 3.5. */
    private static final float MODEL_SCALE = 1.75f;

    /** Bakes the troll layer; 1.2 is the shadow radius. */
    public TrollRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TrollModel(ctx.bakeLayer(TROLL_LAYER)), 1.2f);
    }

    @Override
    protected void scale(BeastRenderState state, PoseStack poseStack) {
        super.scale(state, poseStack);
        // Applied after the base scaling: two blocks times 1.75 gives 3.5.
        poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    @Override
    public BeastRenderState createRenderState() {
        // A fresh state for each extraction to fill.
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(TrollEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Fills the held-item fields; the state type extends the armed render state, as this call
        // requires.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        // One texture for every troll, whatever the state holds.
        return TEXTURE;
    }
}
