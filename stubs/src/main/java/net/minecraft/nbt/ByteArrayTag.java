// Host stand-in: Minecraft's ByteArrayTag.
package net.minecraft.nbt;

public record ByteArrayTag(byte[] value) implements Tag {
}
