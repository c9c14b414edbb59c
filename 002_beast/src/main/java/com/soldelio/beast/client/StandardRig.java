package com.soldelio.beast.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.HumanoidArm;

/**
 * A rig whose head and limbs go by the usual part names; a name the rig does not declare is a limb
 * the creature lacks. Also the two placeholder bodies most creatures start from.
 */
abstract class StandardRig extends BeastRig {
    private final RigSpec spec;
    private final float amplitude;

    StandardRig(ModelPart root, RigSpec spec, float amplitude) {
        super(root, spec);
        this.spec = spec;
        this.amplitude = amplitude;
    }

    @Override
    protected ModelPart head() {
        return named("head");
    }

    @Override
    protected ModelPart armLeft() {
        return named("left_arm", "left_front_leg", "left_claw");
    }

    @Override
    protected ModelPart armRight() {
        return named("right_arm", "right_front_leg", "right_claw");
    }

    @Override
    protected ModelPart legLeft() {
        return named("left_leg", "left_hind_leg");
    }

    @Override
    protected ModelPart legRight() {
        return named("right_leg", "right_hind_leg");
    }

    @Override
    protected float limbSwingAmplitude() {
        return amplitude;
    }

    /** Moves to the hand's arm pivot (model pixels are sixteenths of a block): a rig that holds items is an {@code ArmedModel}. */
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        ModelPart p = arm == HumanoidArm.LEFT ? armLeft() : armRight();
        poseStack.translate(p.x / 16.0f, p.y / 16.0f, p.z / 16.0f);
    }

    private ModelPart named(String... names) {
        for (String name : names) {
            if (spec.get(name) != null) {
                return part(name);
            }
        }
        return null;
    }

    /** A humanoid two blocks tall: body, head, arms, and legs unless it has none (placeholder art). */
    static RigSpec biped(String rigName, boolean legs) {
        RigSpec spec = new RigSpec(rigName, 64, 64)
                .part("body", null, PartPose.ZERO, new Box("torso", -4, 0, -2, 8, 12, 4, 16, 16))
                .part("head", null, PartPose.ZERO, new Box("skull", -4, -8, -4, 8, 8, 8, 0, 0))
                .part("right_arm", null, PartPose.offset(-5, 2, 0), new Box("arm", -3, -2, -2, 4, 12, 4, 40, 16))
                .part("left_arm", null, PartPose.offset(5, 2, 0), new Box("arm", -1, -2, -2, 4, 12, 4, 32, 48));
        return !legs ? spec : spec
                .part("right_leg", null, PartPose.offset(-1.9f, 12, 0), new Box("leg", -2, 0, -2, 4, 12, 4, 0, 16))
                .part("left_leg", null, PartPose.offset(1.9f, 12, 0), new Box("leg", -2, 0, -2, 4, 12, 4, 16, 48));
    }

    /** A four-legged body, feet on the ground: body, head and four legs (placeholder art). */
    static RigSpec quadruped(String rigName) {
        return new RigSpec(rigName, 64, 64)
                .part("body", null, PartPose.offset(0, 11, 0), new Box("trunk", -5, -4, -8, 10, 8, 16, 0, 32))
                .part("head", null, PartPose.offset(0, 9, -8), new Box("skull", -4, -4, -8, 8, 8, 8, 0, 0))
                .part("right_front_leg", null, PartPose.offset(-3, 15, -6), new Box("leg", -2, 0, -2, 4, 9, 4, 0, 16))
                .part("left_front_leg", null, PartPose.offset(3, 15, -6), new Box("leg", -2, 0, -2, 4, 9, 4, 16, 16))
                .part("right_hind_leg", null, PartPose.offset(-3, 15, 6), new Box("leg", -2, 0, -2, 4, 9, 4, 32, 16))
                .part("left_hind_leg", null, PartPose.offset(3, 15, 6), new Box("leg", -2, 0, -2, 4, 9, 4, 48, 16));
    }
}
