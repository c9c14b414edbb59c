package com.soldelio.beast.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * The base of every creature model: a baked root checked against its {@link RigSpec}, and a
 * shared animation (the head follows the look, the limbs swing with the walk).
 */
public abstract class BeastRig extends EntityModel<BeastRenderState> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    private final RigSpec spec;
    private final Map<String, ModelPart> parts = new HashMap<>();

    /**
     * Finds every declared part in the baked root. A part that is missing, or that baked with no
     * cubes (a layer baked from another mesh than the rig declares), raises here rather than
     * drawing an invisible creature.
     */
    protected BeastRig(ModelPart root, RigSpec spec) {
        super(root);
        this.spec = spec;
        for (String name : spec.partNames()) {
            ModelPart p = root;
            for (String step : spec.pathTo(name)) {
                p = p.getChild(step);
            }
            if (p.cubes.isEmpty()) {
                throw new IllegalStateException("rig '" + spec.rigName() + "' part '" + name + "' baked with no cubes");
            }
            parts.put(name, p);
        }
    }

    /** A declared part; an undeclared name raises instead of handing back null. */
    protected ModelPart part(String name) {
        ModelPart p = parts.get(name);
        if (p == null) {
            throw new IllegalArgumentException("rig '" + spec.rigName() + "' declares no part '" + name + "'");
        }
        return p;
    }

    /** The part that turns with the look, or null. */
    protected abstract ModelPart head();

    /** The left arm (or front leg), or null. */
    protected abstract ModelPart armLeft();

    /** The right arm (or front leg), or null. */
    protected abstract ModelPart armRight();

    /** The left leg, or null. */
    protected abstract ModelPart legLeft();

    /** The right leg, or null. */
    protected abstract ModelPart legRight();

    /** How far the limbs swing at full walking speed, in radians. */
    protected abstract float limbSwingAmplitude();

    /** Resets the pose, turns the head to the look and swings opposite limbs against each other. */
    @Override
    public void setupAnim(BeastRenderState state) {
        super.setupAnim(state);
        if (head() != null) {
            head().yRot += state.yRot * DEG_TO_RAD;
            head().xRot += state.xRot * DEG_TO_RAD;
        }
        float swing = (float) Math.cos(state.walkAnimationPos * 0.6662f) * limbSwingAmplitude() * state.walkAnimationSpeed;
        swing(armLeft(), -swing);
        swing(armRight(), swing);
        swing(legLeft(), swing);
        swing(legRight(), -swing);
    }

    private static void swing(ModelPart limb, float angle) {
        if (limb != null) {
            limb.xRot += angle;
        }
    }
}
