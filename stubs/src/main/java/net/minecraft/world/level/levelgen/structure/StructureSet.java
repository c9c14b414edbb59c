// Host stand-in: Minecraft's StructureSet.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Holds plain holders; Minecraft keeps weighted entries and a placement.
 */
public record StructureSet(List<Holder<Structure>> structures) {
}
