// Host stand-in: Minecraft's ServerLevel: a flat world of one biome, with blocks, entities, chunks, POIs and time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** The flat world: bedrock at the bottom, dirt, and grass at this height. */
    public static final int SURFACE_Y = 63;
    /** Chunks kept loaded around a player: the dedicated server's default view distance. */
    public static final int VIEW_DISTANCE = 10;
    private static final int MIN_Y = -64;
    private static final int HEIGHT = 384;

    private final RegistryAccess registryAccess;
    private final Holder<Biome> biome;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<StructureStart> starts = new ArrayList<>();
    private final PoiManager poiManager = new PoiManager();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this::generateChunk);
    private final StructureManager structureManager = new StructureManager(this);
    private final EnvironmentAttributeSystem environmentAttributes = new EnvironmentAttributeSystem(this);
    private int highestPlaced = SURFACE_Y;
    private long gameTime;

    public ServerLevel(RegistryAccess registryAccess, Holder<Biome> biome) {
        this.registryAccess = registryAccess;
        this.biome = biome;
    }

    @Override public ServerLevel getLevel() { return this; }
    @Override public boolean isClientSide() { return false; }
    @Override public ResourceKey<Level> dimension() { return OVERWORLD; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public RandomSource getRandom() { return random; }
    @Override public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
    @Override public int getMinY() { return MIN_Y; }
    @Override public int getHeight() { return HEIGHT; }
    /**
     * Every position has the same biome, unlike Minecraft, where the biome depends on the
     * position.
     */
    @Override public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    @Override public EnvironmentAttributeSystem environmentAttributes() { return environmentAttributes; }
    public PoiManager getPoiManager() { return poiManager; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public StructureManager structureManager() { return structureManager; }
    @Override public List<ServerPlayer> players() { return players; }
    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Terrain comes from height alone, so unloaded chunks still have blocks and nothing is
        // generated or saved per chunk.
        BlockState s = placed.get(pos);
        if (s != null) return s;
        int y = pos.getY();
        if (y == MIN_Y) return Blocks.BEDROCK.defaultBlockState();
        if (y > MIN_Y && y < SURFACE_Y) return Blocks.DIRT.defaultBlockState();
        return y == SURFACE_Y ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    /** Places the block and keeps the point-of-interest records in step with it. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour updates, block entities or client updates follow,
        // only the position map and the point-of-interest records change.
        if (pos.getY() < MIN_Y || pos.getY() >= MIN_Y + HEIGHT) return false;
        placed.put(pos, state);
        highestPlaced = Math.max(highestPlaced, pos.getY());
        poiManager.remove(pos);
        PoiTypes.forState(state).ifPresent(t -> poiManager.add(pos, t));
        return true;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The scan starts at the highest block ever placed, never above the grass at 63.
        for (int y = highestPlaced; y >= MIN_Y; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunkSource.getChunk(chunkX, chunkZ);
    }

    /** Records a structure start: its chunk holds it, and every chunk it overlaps, loaded now or later, holds a reference. */
    public void addStructureStart(StructureStart start) {
        starts.add(start);
        for (LevelChunk chunk : chunkSource.loaded()) attach(chunk, start);
    }

    private LevelChunk generateChunk(ChunkPos pos) {
        LevelChunk chunk = new LevelChunk(pos);
        for (StructureStart s : starts) attach(chunk, s);
        return chunk;
    }

    private static void attach(LevelChunk chunk, StructureStart s) {
        int x0 = chunk.getPos().x() << 4, z0 = chunk.getPos().z() << 4;
        if (s.getChunkPos().equals(chunk.getPos())) chunk.setStartForStructure(s.getStructure(), s);
        if (s.getBoundingBox().intersects(x0, z0, x0 + 15, z0 + 15)) chunk.addReferenceForStructure(s.getStructure(), s.getChunkPos().toLong());
    }

    /** Loads the chunks within the given chunk radius of a block. */
    public void loadChunksAround(BlockPos pos, int radius) {
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) getChunk((pos.getX() >> 4) + x, (pos.getZ() >> 4) + z);
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) out.add(type.cast(e));
        return out;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        // Unlike Minecraft, an entity is always added and true returned, with no check for a
        // duplicate UUID.
        entities.add(entity);
        if (entity instanceof ServerPlayer p) players.add(p);
        return true;
    }

    @Override
    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is only printed, within a fixed 16 blocks of a living player, where Minecraft
        // sends it to players within a range that grows with volume.
        if (hasNearbyAlivePlayer(x, y, z, 16.0)) {
            System.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.location(), x, y, z);
        }
    }

    /** One game tick: time moves, the natural spawner tries, and every entity ticks. */
    public void tick() {
        gameTime++;
        // Only time, natural spawning and entity ticks run; there is no weather, block ticking or
        // chunk work.
        NaturalSpawner.tick(this);
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
        players.removeIf(Entity::isRemoved);
    }
}
