package com.soldelio.beast.client;

import com.soldelio.beast.entity.HarpyEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Harpy renderer: one model for both kinds; the texture is chosen by the kind. */
public class HarpyRenderer extends MobRenderer<HarpyEntity, BeastRenderState, HarpyModel> {

    /** The harpy model layer, shared by both kinds. */
    public static final ModelLayerLocation HARPY_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "harpy"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/harpy.png");

    private static final Identifier STONE_TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/harpy_stone.png");

    /** The model stands two blocks; the harpy 1.6. */
    private static final float MODEL_SCALE = 0.8f;

    private final Identifier texture;

    /** Bakes the harpy layer; 0.4 is the shadow radius. */
    public HarpyRenderer(EntityRendererProvider.Context ctx, HarpyEntity.Variant variant) {
        super(ctx, new HarpyModel(ctx.bakeLayer(HARPY_LAYER)), 0.4f);
        this.texture = variant == HarpyEntity.Variant.STONE ? STONE_TEXTURE : TEXTURE;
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
    public void extractRenderState(HarpyEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return texture;
    }
}
