// Host stand-in: Minecraft's Permission (here a named operator level).
package net.minecraft.server.permissions;

public record Permission(String id, int level) {
}
