// Host stand-in: Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double getDefaultValue) {
}
