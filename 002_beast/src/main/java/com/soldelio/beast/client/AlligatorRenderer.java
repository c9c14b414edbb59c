package com.soldelio.beast.client;

import com.soldelio.beast.entity.AlligatorEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Alligator renderer: one model and one texture, at model size. */
public class AlligatorRenderer extends MobRenderer<AlligatorEntity, BeastRenderState, AlligatorModel> {

    /** The alligator model layer. */
    public static final ModelLayerLocation ALLIGATOR_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "alligator"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/alligator.png");

    /** Bakes the alligator layer; 0.8 is the shadow radius. */
    public AlligatorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new AlligatorModel(ctx.bakeLayer(ALLIGATOR_LAYER)), 0.8f);
    }

    @Override
    public BeastRenderState createRenderState() {
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(AlligatorEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
