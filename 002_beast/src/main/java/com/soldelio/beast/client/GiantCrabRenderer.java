package com.soldelio.beast.client;

import com.soldelio.beast.entity.GiantCrabEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Giant crab renderer: one model and one texture, at model size. */
public class GiantCrabRenderer extends MobRenderer<GiantCrabEntity, BeastRenderState, GiantCrabModel> {

    /** The giant crab model layer. */
    public static final ModelLayerLocation GIANTCRAB_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "giantcrab"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/giantcrab.png");

    /** Bakes the giant crab layer; 1.1 is the shadow radius. */
    public GiantCrabRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GiantCrabModel(ctx.bakeLayer(GIANTCRAB_LAYER)), 1.1f);
    }

    @Override
    public BeastRenderState createRenderState() {
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(GiantCrabEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
