// Host stand-in: Minecraft's Weighted (a value with a weight).
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
}
