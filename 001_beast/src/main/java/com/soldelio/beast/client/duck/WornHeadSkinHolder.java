package com.soldelio.beast.client.duck;

import net.minecraft.resources.Identifier;

/**
 * Duck interface for a render state that carries the entity texture of a worn beast head.
 */
public interface WornHeadSkinHolder {
    /** The entity texture of the worn beast head, if any. */
    Identifier jrhbeast$getWornHeadSkin();

    /**
     * Paired with the getter; the prefix keeps both clear of the implementing class's names.
     */
    void jrhbeast$setWornHeadSkin(Identifier skin);
}
