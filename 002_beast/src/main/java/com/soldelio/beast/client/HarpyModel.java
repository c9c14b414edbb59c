package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The harpy: a biped with broad wings, shared by both kinds (placeholder art). */
public class HarpyModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public HarpyModel(ModelPart root) {
        super(root, rigSpec(), 0.7f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("harpy", true)
                .part("wings", "body", PartPose.offset(0, 1, 2), new Box("left", 0, 0, 0, 14, 10, 1, 40, 0), new Box("right", -14, 0, 0, 14, 10, 1, 40, 32));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
