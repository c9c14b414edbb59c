// Host stand-in: Minecraft's WeightedList.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public record WeightedList<T>(List<Weighted<T>> unwrap) {
    public static <T> WeightedList<T> of() {
        return new WeightedList<>(List.of());
    }

    public Optional<T> getRandom(RandomSource random) {
        // Weights are summed anew on each call, without the overflow check Minecraft's list makes
        // when built.
        int total = unwrap.stream().mapToInt(Weighted::weight).sum();
        if (total <= 0) return Optional.empty();
        int pick = random.nextInt(total);
        for (Weighted<T> w : unwrap) {
            pick -= w.weight();
            if (pick < 0) return Optional.of(w.value());
        }
        return Optional.empty();
    }
}
