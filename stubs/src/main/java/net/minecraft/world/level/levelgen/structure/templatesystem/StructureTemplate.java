// Host stand-in: Minecraft's StructureTemplate (reads and checks a template's size, palette and blocks).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i getSize() {
        return size;
    }

    /** Reads the template; a palette entry naming no known block, or a block off the palette or outside the size, is refused. */
    public void load(HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) {
        ListTag s = tag.getListOrEmpty("size");
        Vec3i read = new Vec3i(s.getIntOr(0, 0), s.getIntOr(1, 0), s.getIntOr(2, 0));
        ListTag palette = tag.getListOrEmpty("palette");
        for (int i = 0; i < palette.size(); i++) {
            String name = palette.getCompound(i).flatMap(e -> e.getString("Name")).orElseThrow(() -> new IllegalArgumentException("palette entry without Name"));
            if (blocks.get(ResourceKey.create(Registries.BLOCK, Identifier.parse(name))).isEmpty()) throw new IllegalArgumentException("unknown block " + name);
        }
        ListTag list = tag.getListOrEmpty("blocks");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.getCompound(i).orElseThrow(() -> new IllegalArgumentException("block entry is no compound"));
            ListTag p = b.getListOrEmpty("pos");
            int state = b.getIntOr("state", -1), x = p.getIntOr(0, -1), y = p.getIntOr(1, -1), z = p.getIntOr(2, -1);
            if (state < 0 || state >= palette.size() || p.size() != 3 || x < 0 || y < 0 || z < 0
                    || x >= read.getX() || y >= read.getY() || z >= read.getZ()) {
                throw new IllegalArgumentException("block " + i + " is off the palette or outside the size: " + b);
            }
        }
        size = read;
    }
}
