// Host stand-in: Minecraft's FloatTag.
package net.minecraft.nbt;

import java.util.Optional;

public record FloatTag(float value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
