// Host stand-in: Minecraft's Enchantment (data-driven).
package net.minecraft.world.item.enchantment;

public record Enchantment(String descriptionId, int maxLevel) {
}
