// Host stand-in: Minecraft's IntTag.
package net.minecraft.nbt;

import java.util.Optional;

public record IntTag(int value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
