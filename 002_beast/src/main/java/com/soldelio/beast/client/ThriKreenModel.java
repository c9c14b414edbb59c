package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The thri-kreen: an insect biped with a second pair of arms and mandibles (placeholder art). */
public class ThriKreenModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public ThriKreenModel(ModelPart root) {
        super(root, rigSpec(), 0.9f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("thrikreen", true)
                .part("mandibles", "head", PartPose.ZERO, new Box("mandibles", -3, -2, -6, 6, 2, 2, 24, 0))
                .part("right_mid_arm", null, PartPose.offset(-5, 6, 0), new Box("arm", -3, -2, -2, 3, 10, 3, 48, 0))
                .part("left_mid_arm", null, PartPose.offset(5, 6, 0), new Box("arm", 0, -2, -2, 3, 10, 3, 48, 32));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
