package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The lizardman: a biped with a snout and a tail (placeholder art). */
public class LizardmanModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public LizardmanModel(ModelPart root) {
        super(root, rigSpec(), 0.8f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("lizardman", true)
                .part("snout", "head", PartPose.ZERO, new Box("snout", -2, -4, -8, 4, 3, 4, 24, 0))
                .part("tail", "body", PartPose.offset(0, 11, 2), new Box("tail", -1.5f, 0, 0, 3, 3, 10, 40, 0));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
