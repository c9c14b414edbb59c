// Host stand-in: Minecraft's LivingEntityRenderer (a posed model with a texture, and its layers).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final ItemModelResolver itemModelResolver;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Uses the yaw without interpolating by partial tick, where the game interpolates the body
        // yaw between ticks.
        state.bodyRot = entity.getYRot();
        state.xRot = entity.getXRot();
    }

    protected void setupRotations(S state, PoseStack poseStack, float bodyRot, float scale) {
        poseStack.rotate(Axis.YP.rotationDegrees(180.0F - bodyRot));
    }

    protected void scale(S state, PoseStack poseStack) {
    }

    /** Poses the model as the game does (rotations, scale, setupAnim), then draws it and its layers. */
    @Override
    public void submit(S state, PoseStack poseStack, List<String> frame) {
        poseStack.pushPose();
        setupRotations(state, poseStack, state.bodyRot, state.scale);
        // The game also flips by -1 on x and y and shifts down here, but this stub does not, so
        // the scale read next comes only from scale(), 1.00 when it is not overridden.
        scale(state, poseStack);
        model.setupAnim(state);
        float scale = poseStack.last().pose().getScale(new Vector3f()).x;
        frame.add("texture " + getTextureLocation(state) + String.format(", scale %.2f", scale)
                + ", parts " + model.root().drawnParts());
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, frame, state);
        poseStack.popPose();
    }
}
