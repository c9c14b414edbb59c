/*
 * Renders whale entities with the model baked from WHALE_LAYER, drawn at twice its size with one
 * fixed texture, and widens the culling box so the enlarged mesh stays drawn when the smaller
 * hitbox leaves view.
 */
package com.soldelio.beast.client;

import com.soldelio.beast.entity.WhaleEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

/**
 * Whale client renderer: draws the whale model at double scale and widens its culling box so the
 * enlarged model is not culled early.
 */
public class WhaleRenderer extends MobRenderer<WhaleEntity, BeastRenderState, WhaleModel> {
    /**
     * Layer key the constructor passes to bakeLayer to build the whale model.
     */
    public static final ModelLayerLocation WHALE_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "whale"), "main");
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/whale.png");
    private static final float MODEL_SCALE = 2.0F;
    /**
     * inflate grows every side, so the box widens by 22 blocks in X and Z and by 6 in Y.
     */
    private static final double CULL_INFLATE_HORIZONTAL = 11.0;
    private static final double CULL_INFLATE_VERTICAL = 3.0;

    public WhaleRenderer(EntityRendererProvider.Context ctx) {
        // The third argument to MobRenderer is the shadow radius, so MODEL_SCALE also gives a
        // shadow of radius 2.
        super(ctx, new WhaleModel(ctx.bakeLayer(WHALE_LAYER)), MODEL_SCALE);
    }

    @Override
    protected void scale(BeastRenderState state, PoseStack poseStack) {
        super.scale(state, poseStack);
        // This multiplies whatever scale the parent already applied, so the model ends at twice
        // that size.
        poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    @Override
    protected AABB getBoundingBoxForCulling(WhaleEntity entity) {
        return super.getBoundingBoxForCulling(entity).inflate(CULL_INFLATE_HORIZONTAL, CULL_INFLATE_VERTICAL, CULL_INFLATE_HORIZONTAL);
    }

    @Override
    public BeastRenderState createRenderState() {
        // Supplies the state object that extractRenderState fills each frame.
        return new BeastRenderState();
    }

    @Override
    public void extractRenderState(WhaleEntity entity, BeastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Fill in the armed-entity part of the render state as well.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, this.itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BeastRenderState state) {
        return TEXTURE;
    }
}
