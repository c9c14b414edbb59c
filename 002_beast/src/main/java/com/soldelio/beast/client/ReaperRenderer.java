package com.soldelio.beast.client;

import com.soldelio.beast.entity.ReaperEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/** Reaper renderer: the treant model and sheet, scaled up; a dormant reaper is drawn as a bare tree. */
public class ReaperRenderer extends MobRenderer<ReaperEntity, ReaperRenderer.State, ReaperModel> {

    /** The reaper model layer. */
    public static final ModelLayerLocation REAPER_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhbeast", "treant"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhbeast", "textures/entity/treant.png");

    /** The model stands about 2.6 blocks with its canopy; the reaper six. */
    private static final float MODEL_SCALE = 2.25f;

    /** The reaper's render state: whether it is awake. */
    public static class State extends BeastRenderState {
        /** Read from {@link ReaperEntity#isAwake()}. */
        public boolean awake;
    }

    /** Bakes the reaper layer; 1.0 is the shadow radius. */
    public ReaperRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ReaperModel(ctx.bakeLayer(REAPER_LAYER)), 1.0f);
    }

    /**
     * Hands the model this reaper's wakefulness. Every reaper shares the one model and states are
     * all extracted before any is drawn, so the flag is set here, in the draw, just before the
     * model's setupAnim, rather than at extraction.
     */
    @Override
    protected void setupRotations(State state, PoseStack poseStack, float bodyRot, float scale) {
        super.setupRotations(state, poseStack, bodyRot, scale);
        model.awake = state.awake;
    }

    @Override
    protected void scale(State state, PoseStack poseStack) {
        super.scale(state, poseStack);
        poseStack.scale(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(ReaperEntity entity, State state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
        state.awake = entity.isAwake();
    }

    @Override
    public Identifier getTextureLocation(State state) {
        return TEXTURE;
    }
}
