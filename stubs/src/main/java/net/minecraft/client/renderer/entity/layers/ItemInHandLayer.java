// Host stand-in: Minecraft's ItemInHandLayer (draws the held items at the model's hands).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.HumanoidArm;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S> & ArmedModel> extends RenderLayer<S, M> {
    public ItemInHandLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, List<String> frame, S state) {
        submitArm(state.rightHandItem, HumanoidArm.RIGHT, poseStack, frame);
        submitArm(state.leftHandItem, HumanoidArm.LEFT, poseStack, frame);
    }

    private void submitArm(Identifier item, HumanoidArm arm, PoseStack poseStack, List<String> frame) {
        if (item == null) return;
        poseStack.pushPose();
        getParentModel().translateToHand(arm, poseStack);
        // Records the hand after translateToHand alone, without the game's extra rotations and
        // offset for held items.
        frame.add("item " + item + " in " + arm.name().toLowerCase(Locale.ROOT) + " hand");
        poseStack.popPose();
    }
}
