// Host stand-in: Minecraft's SpawnEggItem (its entity is in its ENTITY_DATA component).
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }
}
