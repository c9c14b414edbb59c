package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The giant crab: a wide shell on legs, two claws and eyestalks (placeholder art). */
public class GiantCrabModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public GiantCrabModel(ModelPart root) {
        super(root, rigSpec(), 0.4f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return new RigSpec("giantcrab", 64, 64)
                .part("body", null, PartPose.offset(0, 16, 0), new Box("shell", -10, -4, -7, 20, 6, 14, 0, 0))
                .part("head", "body", PartPose.offset(0, -4, -6), new Box("eyes", -4, -3, -1, 8, 3, 1, 0, 20))
                .part("right_claw", null, PartPose.offset(-10, 16, -6), new Box("claw", -6, -2, -8, 6, 4, 8, 0, 24))
                .part("left_claw", null, PartPose.offset(10, 16, -6), new Box("claw", 0, -2, -8, 6, 4, 8, 28, 24))
                .part("right_leg", null, PartPose.offset(-10, 18, 0), new Box("front", -8, 0, -4, 8, 6, 1, 0, 40), new Box("back", -8, 0, 3, 8, 6, 1, 0, 48))
                .part("left_leg", null, PartPose.offset(10, 18, 0), new Box("front", 0, 0, -4, 8, 6, 1, 20, 40), new Box("back", 0, 0, 3, 8, 6, 1, 20, 48));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
