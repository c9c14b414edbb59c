package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The tengu: a winged biped with a beak (placeholder art). */
public class TenguModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public TenguModel(ModelPart root) {
        super(root, rigSpec(), 0.8f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("tengu", true)
                .part("beak", "head", PartPose.ZERO, new Box("beak", -1, -4, -7, 2, 2, 3, 24, 0))
                .part("wings", "body", PartPose.offset(0, 2, 2), new Box("left", 0, 0, 0, 10, 12, 1, 40, 0), new Box("right", -10, 0, 0, 10, 12, 1, 40, 32));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
