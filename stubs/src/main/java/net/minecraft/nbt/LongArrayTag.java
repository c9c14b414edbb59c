// Host stand-in: Minecraft's LongArrayTag.
package net.minecraft.nbt;

public record LongArrayTag(long[] value) implements Tag {
}
