// Host stand-in: Minecraft's ShortTag.
package net.minecraft.nbt;

import java.util.Optional;

public record ShortTag(short value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
