// Host stand-in: Minecraft's Component (chat text).
package net.minecraft.network.chat;

/**
 * The getString of a translatable gives its key, while Minecraft's translates it.
 */
public record Component(String getString, boolean translatable) {
    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    @Override
    public String toString() {
        return getString;
    }
}
