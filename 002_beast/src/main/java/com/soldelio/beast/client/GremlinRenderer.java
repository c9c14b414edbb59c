package com.soldelio.beast.client;

import com.soldelio.beast.entity.GremlinEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Gremlin renderer: one model and one texture, scaled down. */
public class GremlinRenderer extends MobRenderer<GremlinEntity, BeastRenderState, GremlinModel> {

    /** The gremlin model layer. */
    public static final ModelLayerLocation GREMLIN_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "gremlin"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/gremlin.png");

    /** The model stands two blocks; the gremlin 0.8. */
    private static final float MODEL_SCALE = 0.4f;

    /** Bakes the gremlin layer; 0.3 is the shadow radius. */
    public GremlinRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GremlinModel(ctx.bakeLayer(GREMLIN_LAYER)), 0.3f);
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
    public void extractRenderState(GremlinEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
