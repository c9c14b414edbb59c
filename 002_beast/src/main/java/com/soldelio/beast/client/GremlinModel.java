package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The gremlin: a small biped with wide ears (placeholder art). */
public class GremlinModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public GremlinModel(ModelPart root) {
        super(root, rigSpec(), 1.0f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("gremlin", true)
                .part("ears", "head", PartPose.ZERO, new Box("left", 4, -7, -1, 4, 3, 1, 24, 0), new Box("right", -8, -7, -1, 4, 3, 1, 24, 4));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
