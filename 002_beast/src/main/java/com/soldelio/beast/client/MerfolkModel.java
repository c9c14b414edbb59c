package com.soldelio.beast.client;

import com.soldelio.beast.client.RigSpec.Box;

import java.util.Locale;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The merfolk: a legless upper body on a fish tail, one rig for each body and role (placeholder
 * art). It holds items, so {@code ItemInHandLayer} can draw what guards carry.
 */
public class MerfolkModel extends StandardRig implements ArmedModel {
    /** The body shape. */
    public enum Body { MALE, FEMALE }

    /** The role, which the rig dresses. */
    public enum Role { ORDINARY, GUARD, SHOPKEEPER }

    /** Guards the baked root against the rig of this body and role. */
    public MerfolkModel(ModelPart root, Body body, Role role) {
        super(root, rigSpec(body, role), 0.5f);
    }

    /** {@code merfolk_<body>}, then {@code _<role>} unless ordinary: {@code merfolk_male}, {@code merfolk_female_guard}, ... */
    public static String rigName(Body body, Role role) {
        String name = "merfolk_" + body.name().toLowerCase(Locale.ROOT);
        return role == Role.ORDINARY ? name : name + "_" + role.name().toLowerCase(Locale.ROOT);
    }

    /** The rig: upper body and tail; long hair for the female body, a helmet or a satchel by role. */
    public static RigSpec rigSpec(Body body, Role role) {
        RigSpec spec = biped(rigName(body, role), false)
                .part("tail", null, PartPose.offset(0, 12, 0), new Box("tail", -3, 0, -2, 6, 10, 4, 0, 16))
                .part("fluke", "tail", PartPose.offset(0, 10, 0), new Box("fluke", -5, 0, -1, 10, 2, 6, 0, 32));
        if (body == Body.FEMALE) {
            spec.part("hair", "head", PartPose.ZERO, new Box("hair", -4, -8, 4, 8, 12, 1, 32, 0));
        }
        if (role == Role.GUARD) {
            spec.part("helmet", "head", PartPose.ZERO, new Box("helmet", -4.5f, -9, -4.5f, 9, 4, 9, 32, 32));
        } else if (role == Role.SHOPKEEPER) {
            spec.part("satchel", "body", PartPose.ZERO, new Box("satchel", 2, 6, -3, 3, 4, 1, 56, 0));
        }
        return spec;
    }

    /** The layer baked from the rig of this body and role. */
    public static LayerDefinition createBodyLayer(Body body, Role role) {
        return rigSpec(body, role).toLayerDefinition();
    }
}
