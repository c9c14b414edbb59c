package com.soldelio.beast.client;

import com.soldelio.beast.entity.KoboldEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Kobold renderer: one model for both kinds, the blue one crested; the texture is passed in. */
public class KoboldRenderer extends MobRenderer<KoboldEntity, BeastRenderState, KoboldModel> {

    /** The kobold model layer, shared by both kinds. */
    public static final ModelLayerLocation KOBOLD_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "kobold"), "main");

    /** The green kobold's sheet. */
    public static final Identifier TEXTURE_GREEN =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/kobold_green.png");

    /** The blue kobold's sheet. */
    public static final Identifier TEXTURE_BLUE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/kobold_blue.png");

    /** The model stands two blocks; the kobold 1.3. */
    private static final float MODEL_SCALE = 0.65f;

    private final Identifier texture;

    /** Bakes the kobold layer; {@code blue} gives the model its crest. */
    public KoboldRenderer(EntityRendererProvider.Context ctx, boolean blue, Identifier texture) {
        super(ctx, new KoboldModel(ctx.bakeLayer(KOBOLD_LAYER), blue), 0.4f);
        this.texture = texture;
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
    public void extractRenderState(KoboldEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return texture;
    }
}
