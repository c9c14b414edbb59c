// Host stand-in: Minecraft's EntityDataAccessor (the key of one synched value).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
