// Host stand-in: Minecraft's SkullBlockRenderer (the render type of a placed skull).
package net.minecraft.client.renderer.blockentity;

import java.util.Locale;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

public class SkullBlockRenderer {
    /** The skull's render type, from its texture or the type's own skin when there is none. */
    public static RenderType getSkullRenderType(SkullBlock.Type type, Identifier texture) {
        return new RenderType("entity_cutout_no_cull_z_offset", texture != null ? texture
                : Identifier.withDefaultNamespace("textures/entity/skull/" + type.toString().toLowerCase(Locale.ROOT) + ".png"));
    }

    private RenderType resolveSkullRenderType(SkullBlock.Type type, SkullBlockEntity blockEntity) {
        return getSkullRenderType(type, null);
    }
}
