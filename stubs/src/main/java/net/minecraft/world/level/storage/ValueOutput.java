// Host stand-in: Minecraft's ValueOutput (what an entity writes when it saves).
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putBoolean(String key, boolean value);
}
