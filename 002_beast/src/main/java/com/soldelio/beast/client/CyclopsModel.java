package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The cyclops: a biped with one great eye (placeholder art). */
public class CyclopsModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public CyclopsModel(ModelPart root) {
        super(root, rigSpec(), 0.6f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("cyclops", true)
                .part("eye", "head", PartPose.ZERO, new Box("eye", -1.5f, -6, -4.5f, 3, 3, 1, 24, 0));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
