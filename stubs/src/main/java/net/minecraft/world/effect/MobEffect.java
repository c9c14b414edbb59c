// Host stand-in: Minecraft's MobEffect.
package net.minecraft.world.effect;

public record MobEffect(String descriptionId) {
}
