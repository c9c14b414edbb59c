package com.soldelio.beast.client;

import com.soldelio.beast.entity.LizardmanEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Lizardman renderer: one model and one texture, at model size. */
public class LizardmanRenderer extends MobRenderer<LizardmanEntity, BeastRenderState, LizardmanModel> {

    /** The lizardman model layer. */
    public static final ModelLayerLocation LIZARDMAN_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "lizardman"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/lizardman.png");

    /** Bakes the lizardman layer; 0.5 is the shadow radius. */
    public LizardmanRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new LizardmanModel(ctx.bakeLayer(LIZARDMAN_LAYER)), 0.5f);
    }

    @Override
    public BeastRenderState createRenderState() {
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(LizardmanEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
