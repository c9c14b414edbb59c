package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The whale: a long body with a head, a tail and two fins (placeholder art). */
public class WhaleModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public WhaleModel(ModelPart root) {
        super(root, rigSpec(), 0f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return new RigSpec("whale", 64, 64)
                .part("body", null, PartPose.offset(0, 12, 0), new Box("trunk", -8, -6, -12, 16, 12, 24, 0, 0))
                .part("head", "body", PartPose.offset(0, 0, -12), new Box("snout", -6, -5, -8, 12, 10, 8, 0, 36))
                .part("tail", "body", PartPose.offset(0, 0, 12), new Box("fluke", -8, -1, 0, 16, 2, 8, 40, 36))
                .part("fins", "body", PartPose.offset(0, 4, -4), new Box("left", 8, 0, 0, 6, 1, 4, 0, 54), new Box("right", -14, 0, 0, 6, 1, 4, 20, 54));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
