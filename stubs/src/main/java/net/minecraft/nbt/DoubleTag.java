// Host stand-in: Minecraft's DoubleTag.
package net.minecraft.nbt;

import java.util.Optional;

public record DoubleTag(double value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
