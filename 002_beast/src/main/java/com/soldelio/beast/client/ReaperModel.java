package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The reaper (the treant): a trunk under a canopy on root legs, with a face and arms that only the
 * awake creature shows (placeholder art).
 */
public class ReaperModel extends StandardRig {
    /** The monster's own parts: hidden while it stands dormant as a tree. */
    private static final String[] MONSTER_PARTS = {"head", "right_arm", "left_arm"};

    /** Whether the reaper is awake; dormant, only the tree is drawn. Set before {@code setupAnim}. */
    public boolean awake;

    /** Guards the baked root against {@link #rigSpec()}. */
    public ReaperModel(ModelPart root) {
        super(root, rigSpec(), 0.4f);
    }

    /** The rig: the biped's parts as face, branch arms and root legs, a trunk body and a canopy. */
    public static RigSpec rigSpec() {
        return biped("treant", true)
                .part("canopy", "body", PartPose.ZERO, new Box("leaves", -10, -18, -10, 20, 10, 20, 0, 32));
    }

    /** The layer baked from the rig. */
    public static LayerDefinition createBodyLayer() {
        return rigSpec().toLayerDefinition();
    }

    /** Poses the creature, then shows its monster parts only when awake. */
    @Override
    public void setupAnim(BeastRenderState state) {
        super.setupAnim(state);
        for (String name : MONSTER_PARTS) {
            part(name).visible = awake;
        }
    }
}
