// Host stand-in: Minecraft's LongTag.
package net.minecraft.nbt;

import java.util.Optional;

public record LongTag(long value) implements Tag {
    public Optional<Number> asNumber() { return Optional.of(value); }
}
