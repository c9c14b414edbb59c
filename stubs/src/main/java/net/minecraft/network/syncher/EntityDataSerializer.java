// Host stand-in: Minecraft's EntityDataSerializer (how a synched value crosses the network; nothing crosses here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
