/*
 * Draws the thri-kreen at the model's own size, since nothing overrides the scale. One
 * ThriKreenModel baked from its layer is shared by every thri-kreen this renderer draws.
 * Extraction fills a BeastRenderState with base and held-item data, and every state gets the same
 * texture.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.ThriKreenEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Thri-kreen renderer: one model and one texture, at model size. */
public class ThriKreenRenderer extends MobRenderer<ThriKreenEntity, BeastRenderState, ThriKreenModel> {

    /** The thri-kreen model layer. */
    public static final ModelLayerLocation THRIKREEN_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "thrikreen"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/thrikreen.png");

    /** Bakes the thri-kreen layer; 0.8 is the shadow radius. */
    public ThriKreenRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ThriKreenModel(ctx.bakeLayer(THRIKREEN_LAYER)), 0.8f);
    }

    @Override
    public BeastRenderState createRenderState() {
        // A fresh state for the renderer to fill at extraction.
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(ThriKreenEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Fills the state's held-item fields after super has filled the rest.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        // The same texture, whatever the state holds.
        return TEXTURE;
    }
}
