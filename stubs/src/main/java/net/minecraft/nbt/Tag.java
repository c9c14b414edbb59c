// Host stand-in: Minecraft's NBT Tag.
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    default Optional<Number> asNumber() {
        return Optional.empty();
    }

    default Optional<Integer> asInt() {
        // Truncates, so -1.5 gives -1; Minecraft floors to -2.
        return asNumber().map(Number::intValue);
    }

    default Optional<String> asString() {
        return Optional.empty();
    }
}
