// Host stand-in: Minecraft's ThrownItemRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;

public class ThrownItemRenderState extends EntityRenderState {
    /**
     * An item id, not Minecraft's ItemStackRenderState.
     */
    public Identifier item;
}
