// Host stand-in: Minecraft's ArmedEntityRenderState (a living state with its held items).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class ArmedEntityRenderState extends LivingEntityRenderState {
    /** The item models in the right (main) and left hand; null when the hand is empty. */
    public Identifier rightHandItem, leftHandItem;

    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state,
                                                     ItemModelResolver itemModelResolver, float partialTick) {
        state.rightHandItem = itemModelResolver.resolve(entity.getItemBySlot(EquipmentSlot.MAINHAND));
        state.leftHandItem = itemModelResolver.resolve(entity.getItemBySlot(EquipmentSlot.OFFHAND));
    }
}
