package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The kobold: a small biped with a snout, a tail and, on the blue kind only, a crest (placeholder art). */
public class KoboldModel extends StandardRig {
    private final boolean blue;

    /** Guards the baked root against {@link #rigSpec()}; {@code blue} shows the crest. */
    public KoboldModel(ModelPart root, boolean blue) {
        super(root, rigSpec(), 1.0f);
        this.blue = blue;
    }

    /** The rig, one for both kinds. */
    public static RigSpec rigSpec() {
        return biped("kobold", true)
                .part("snout", "head", PartPose.ZERO, new Box("snout", -2, -4, -7, 4, 3, 3, 24, 0))
                .part("crest", "head", PartPose.ZERO, new Box("crest", -1, -11, -3, 2, 3, 6, 24, 8))
                .part("tail", "body", PartPose.offset(0, 11, 2), new Box("tail", -1, 0, 0, 2, 2, 8, 40, 0));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }

    /** Poses the kobold; the green kind wears no crest. */
    @Override
    public void setupAnim(BeastRenderState state) {
        super.setupAnim(state);
        part("crest").visible = blue;
    }
}
