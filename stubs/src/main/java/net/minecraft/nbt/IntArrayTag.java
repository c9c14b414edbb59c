// Host stand-in: Minecraft's IntArrayTag.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
}
