// Host stand-in: Minecraft's ThrownItemRenderer (draws an entity as the item it supplies).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.entity.state.ThrownItemRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T, ThrownItemRenderState> {
    private final ItemModelResolver itemModelResolver;

    /**
     * Only this constructor exists, where the game also has one that takes a scale and a
     * full-bright flag.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public ThrownItemRenderState createRenderState() {
        return new ThrownItemRenderState();
    }

    @Override
    public void extractRenderState(T entity, ThrownItemRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.item = itemModelResolver.resolve(entity.getItem());
    }

    @Override
    public void submit(ThrownItemRenderState state, PoseStack poseStack, List<String> frame) {
        if (state.item != null) frame.add("item " + state.item);
    }
}
