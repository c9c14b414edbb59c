package com.soldelio.beast.client;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;

/** The render state of every creature: a living, armed state, plus the merfolk's swim tilt. */
public class BeastRenderState extends ArmedEntityRenderState {
    /** 0 upright to 1 lying flat (MerfolkRenderer pitches the body by it). */
    public float swimTilt;
}
