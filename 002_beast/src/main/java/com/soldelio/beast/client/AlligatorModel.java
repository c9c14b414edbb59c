package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The alligator: a low four-legged body with long jaws and a tail (placeholder art). */
public class AlligatorModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public AlligatorModel(ModelPart root) {
        super(root, rigSpec(), 0.5f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return quadruped("alligator")
                .part("jaws", "head", PartPose.ZERO, new Box("jaws", -3, -1, -16, 6, 3, 8, 32, 0))
                .part("tail", "body", PartPose.offset(0, 0, 8), new Box("tail", -2.5f, -2, 0, 5, 4, 14, 24, 48));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
