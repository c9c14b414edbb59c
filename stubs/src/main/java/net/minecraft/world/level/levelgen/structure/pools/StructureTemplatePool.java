// Host stand-in: Minecraft's StructureTemplatePool.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

public record StructureTemplatePool(List<String> templates) {
}
