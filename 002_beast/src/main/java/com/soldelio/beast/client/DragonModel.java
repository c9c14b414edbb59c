package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The dragon: four legs, wings, horns and a tail, shared by the three colours (placeholder art). */
public class DragonModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public DragonModel(ModelPart root) {
        super(root, rigSpec(), 0.5f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return quadruped("dragon")
                .part("horns", "head", PartPose.ZERO, new Box("left", 2, -7, -2, 1, 3, 4, 32, 0), new Box("right", -3, -7, -2, 1, 3, 4, 32, 8))
                .part("wings", "body", PartPose.offset(0, -4, -2), new Box("left", 5, 0, 0, 16, 1, 10, 0, 52), new Box("right", -21, 0, 0, 16, 1, 10, 0, 52))
                .part("tail", "body", PartPose.offset(0, -2, 8), new Box("tail", -2, -2, 0, 4, 4, 16, 40, 32));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
