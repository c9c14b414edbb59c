package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The minotaur: a biped with a bull snout and horns (placeholder art). It holds its axe. */
public class MinotaurModel extends StandardRig implements ArmedModel {
    /** Guards the baked root against {@link #rigSpec()}. */
    public MinotaurModel(ModelPart root) {
        super(root, rigSpec(), 0.7f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("minotaur", true)
                .part("snout", "head", PartPose.ZERO, new Box("snout", -2, -4, -6, 4, 3, 2, 24, 0))
                .part("horns", "head", PartPose.ZERO, new Box("left", 4, -8, -1, 4, 2, 2, 24, 8), new Box("right", -8, -8, -1, 4, 2, 2, 24, 12));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
