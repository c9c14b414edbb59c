/*
 * Draws the minotaur: the renderer bakes one MinotaurModel from the minotaur layer and fills a
 * BeastRenderState with each entity's base and held-item data. At draw time it scales the pose by
 * 1.3 and draws the model with a fixed texture, with an item-in-hand layer on top.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.MinotaurEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Minotaur renderer: one model and one texture, scaled up, and the axe it holds. */
public class MinotaurRenderer extends MobRenderer<MinotaurEntity, BeastRenderState, MinotaurModel> {

    /** The minotaur model layer. */
    public static final ModelLayerLocation MINOTAUR_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "minotaur"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/minotaur.png");

    /** The model stands two blocks; the minotaur 2.6. */
    private static final float MODEL_SCALE = 1.3f;

    /** Bakes the minotaur layer; 0.8 is the shadow radius. */
    public MinotaurRenderer(EntityRendererProvider.Context ctx) {
        // The model is built once here, so every minotaur this renderer draws shares this one
        // model.
        super(ctx, new MinotaurModel(ctx.bakeLayer(MINOTAUR_LAYER)), 0.8f);
        // Draws the held item at the arm pivot that the model moves to as an ArmedModel.
        this.addLayer(new ItemInHandLayer<>(this));
    }

    @Override
    protected void scale(BeastRenderState state, PoseStack poseStack) {
        super.scale(state, poseStack);
        // Applied after the base scaling: a two-block model times 1.3 gives 2.6 blocks.
        poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    @Override
    public BeastRenderState createRenderState() {
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(MinotaurEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Copies the held items into the state, and the item-in-hand layer reads them when
        // drawing.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
