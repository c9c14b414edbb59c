// Host stand-in: Minecraft's CustomHeadLayer (the render type of a worn skull).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.level.block.SkullBlock;

public class CustomHeadLayer {
    private RenderType resolveSkullRenderType(LivingEntityRenderState state, SkullBlock.Type type) {
        return SkullBlockRenderer.getSkullRenderType(type, null);
    }
}
