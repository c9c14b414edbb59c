// Host stand-in: Minecraft's ConstantInt.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record ConstantInt(int value) implements IntProvider {
    public static ConstantInt of(int value) { return new ConstantInt(value); }
    public int sample(RandomSource random) { return value; }
    public int minInclusive() { return value; }
    public int maxInclusive() { return value; }
}
