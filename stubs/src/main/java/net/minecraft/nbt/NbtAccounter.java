// Host stand-in: Minecraft's NbtAccounter (the heap is not counted; nesting depth is capped).
package net.minecraft.nbt;

public record NbtAccounter(int maxDepth) {
    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter(512);
    }
}
