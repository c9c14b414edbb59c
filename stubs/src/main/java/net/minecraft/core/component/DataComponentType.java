// Host stand-in: Minecraft's DataComponentType.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    @Override
    public String toString() {
        return "DataComponentType";
    }
}
