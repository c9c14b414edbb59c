package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The troll: a long-armed biped with a big nose (placeholder art). */
public class TrollModel extends StandardRig {
    /** Guards the baked root against {@link #rigSpec()}. */
    public TrollModel(ModelPart root) {
        super(root, rigSpec(), 0.6f);
    }

    /** The rig. */
    public static RigSpec rigSpec() {
        return biped("troll", true)
                .part("nose", "head", PartPose.ZERO, new Box("nose", -1, -4, -6, 2, 4, 2, 24, 0));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }
}
