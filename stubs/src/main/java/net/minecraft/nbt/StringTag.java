// Host stand-in: Minecraft's StringTag.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    public Optional<String> asString() { return Optional.of(value); }
}
