// Host stand-in: Minecraft's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public static long asLong(int x, int z) {
        return ((long) x & 0xFFFFFFFFL) | (((long) z & 0xFFFFFFFFL) << 32);
    }

    public static ChunkPos fromLong(long packed) {
        return new ChunkPos((int) packed, (int) (packed >>> 32));
    }

    public long toLong() {
        return asLong(x, z);
    }
}
