package com.soldelio.beast.client;

import com.soldelio.beast.entity.CyclopsEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Cyclops renderer: one model and one texture, scaled up. */
public class CyclopsRenderer extends MobRenderer<CyclopsEntity, BeastRenderState, CyclopsModel> {

    /** The cyclops model layer. */
    public static final ModelLayerLocation CYCLOPS_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "cyclops"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/cyclops.png");

    /** The model stands two blocks; the cyclops five. */
    private static final float MODEL_SCALE = 2.5f;

    /** Bakes the cyclops layer; 1.5 is the shadow radius. */
    public CyclopsRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new CyclopsModel(ctx.bakeLayer(CYCLOPS_LAYER)), 1.5f);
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
    public void extractRenderState(CyclopsEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
