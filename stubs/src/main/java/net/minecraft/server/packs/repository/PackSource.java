// Host stand-in: Minecraft's PackSource (where a pack comes from).
package net.minecraft.server.packs.repository;

public enum PackSource {
    BUILT_IN
}
