// Host stand-in: Minecraft's ValueInput (what an entity reads when it loads).
package net.minecraft.world.level.storage;

public interface ValueInput {
    boolean getBooleanOr(String key, boolean fallback);
}
