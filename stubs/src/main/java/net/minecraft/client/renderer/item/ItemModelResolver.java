// Host stand-in: Minecraft's ItemModelResolver (an item stack to the model it is drawn with).
package net.minecraft.client.renderer.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    /** The item's model (its registry id); null for an empty stack. */
    public Identifier resolve(ItemStack stack) {
        return stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem());
    }
}
