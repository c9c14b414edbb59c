// Host stand-in: Minecraft's ByteTag.
package net.minecraft.nbt;

import java.util.Optional;

public record ByteTag(byte value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
