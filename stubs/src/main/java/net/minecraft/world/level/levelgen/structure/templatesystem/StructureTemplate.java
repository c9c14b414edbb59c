// Host stand-in: Minecraft's StructureTemplate (reads a template's size, palette, blocks and entities, and places them).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final List<BlockPos> positions = new ArrayList<>();
    private final List<BlockState> states = new ArrayList<>();
    private final List<CompoundTag> entities = new ArrayList<>();

    public Vec3i getSize() {
        return size;
    }

    /** Reads the template; a palette entry naming no known block, or a block off the palette or outside the size, is refused. */
    public void load(HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) {
        ListTag s = tag.getListOrEmpty("size");
        Vec3i read = new Vec3i(s.getIntOr(0, 0), s.getIntOr(1, 0), s.getIntOr(2, 0));
        ListTag palette = tag.getListOrEmpty("palette");
        List<BlockState> paletteStates = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag entry = palette.getCompound(i).orElseThrow(() -> new IllegalArgumentException("palette entry is no compound"));
            String name = entry.getString("Name").orElseThrow(() -> new IllegalArgumentException("palette entry without Name"));
            // An unknown block name throws here; Minecraft reads it as air.
            BlockState state = blocks.get(ResourceKey.create(Registries.BLOCK, Identifier.parse(name)))
                    .orElseThrow(() -> new IllegalArgumentException("unknown block " + name)).value().defaultBlockState();
            CompoundTag props = entry.getCompound("Properties").orElseGet(CompoundTag::new);
            for (String key : props.keySet()) state = withProperty(state, key, props.getString(key).orElse(""));
            paletteStates.add(state);
        }
        ListTag list = tag.getListOrEmpty("blocks");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.getCompound(i).orElseThrow(() -> new IllegalArgumentException("block entry is no compound"));
            ListTag p = b.getListOrEmpty("pos");
            int state = b.getIntOr("state", -1), x = p.getIntOr(0, -1), y = p.getIntOr(1, -1), z = p.getIntOr(2, -1);
            // Minecraft does not refuse a block lying outside the size.
            if (state < 0 || state >= palette.size() || p.size() != 3 || x < 0 || y < 0 || z < 0
                    || x >= read.getX() || y >= read.getY() || z >= read.getZ()) {
                throw new IllegalArgumentException("block " + i + " is off the palette or outside the size: " + b);
            }
            // Adds to any earlier load; Minecraft clears the template first.
            positions.add(new BlockPos(x, y, z));
            states.add(paletteStates.get(state));
        }
        ListTag e = tag.getListOrEmpty("entities");
        for (int i = 0; i < e.size(); i++) e.getCompound(i).ifPresent(entities::add);
        size = read;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState withProperty(BlockState state, String key, String value) {
        Property property = state.getBlock().getStateDefinition().getProperty(key);
        java.util.Optional parsed = property == null ? java.util.Optional.empty() : property.getValue(value);
        return parsed.isPresent() ? state.setValue(property, (Comparable) parsed.get()) : state;
    }

    /** Places the blocks at the origin and adds the baked entities, as a structure spawn; returns how many entities joined. */
    public int placeInWorld(ServerLevel level, BlockPos origin) {
        for (int i = 0; i < positions.size(); i++) {
            BlockPos p = positions.get(i);
            // No rotation, mirroring, processors or block entity data apply, unlike Minecraft.
            level.setBlock(origin.offset(p.getX(), p.getY(), p.getZ()), states.get(i), 3);
        }
        int joined = 0;
        for (CompoundTag e : entities) {
            ListTag pos = e.getListOrEmpty("blockPos");
            BlockPos at = origin.offset(pos.getIntOr(0, 0), pos.getIntOr(1, 0), pos.getIntOr(2, 0));
            String id = e.getCompound("nbt").flatMap(n -> n.getString("id")).orElse("");
            // Spawns a fresh entity by id at its block position, dropping the rest of its saved
            // data; Minecraft loads the whole stored entity at its exact position.
            if (BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id))
                    .map(t -> t.spawn(level, at, EntitySpawnReason.STRUCTURE)).isPresent()) joined++;
        }
        return joined;
    }
}
