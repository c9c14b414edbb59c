// Host stand-in: Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
}
