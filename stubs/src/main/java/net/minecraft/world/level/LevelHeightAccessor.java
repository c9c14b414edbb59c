// Host stand-in: Minecraft's LevelHeightAccessor.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinY();

    int getHeight();

    static LevelHeightAccessor create(int minY, int height) {
        return new LevelHeightAccessor() {
            public int getMinY() { return minY; }
            public int getHeight() { return height; }
        };
    }
}
