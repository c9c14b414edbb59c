// Host stand-in: Minecraft's PotionContents.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public record PotionContents(Holder<Potion> potion) {
    @Override
    public String toString() {
        return potion.unwrapKey().map(k -> k.identifier().toString()).orElse("?") + " "
                + potion.value().effects().getFirst().getDuration() + " ticks";
    }
}
