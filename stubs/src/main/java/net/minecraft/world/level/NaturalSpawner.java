// Host stand-in: Minecraft's NaturalSpawner: each tick, packs from the spawn lists in force, tried around the players.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.EventHooks;

public final class NaturalSpawner {
    /** Chunks within this radius of a player take part; with one player these 17x17 chunks make each category's cap its per-chunk maximum. */
    private static final int RADIUS = 8;
    private static final double MIN_PLAYER_DISTANCE = 24.0;
    private static final int PACK_SPREAD = 6;
    /** Animals are tried only every this many ticks. */
    private static final int FRIENDLY_INTERVAL = 400;

    private NaturalSpawner() {}

    public static void tick(ServerLevel level) {
        boolean friendlies = level.getGameTime() % FRIENDLY_INTERVAL == 0;
        for (MobCategory category : MobCategory.values()) {
            if (category == MobCategory.MISC || (category == MobCategory.CREATURE && !friendlies)) continue;
            long count = level.getAllEntities().stream().filter(e -> e.getType().getCategory() == category).count();
            for (ServerPlayer player : level.players()) {
                BlockPos p = player.blockPosition();
                for (int cx = (p.getX() >> 4) - RADIUS; cx <= (p.getX() >> 4) + RADIUS; cx++) {
                    for (int cz = (p.getZ() >> 4) - RADIUS; cz <= (p.getZ() >> 4) + RADIUS; cz++) {
                        if (count < category.getMaxInstancesPerChunk()) count += spawnCategoryForChunk(level, category, cx, cz);
                    }
                }
            }
        }
    }

    /** One pack in one chunk: a random column and height, then the members spread around it; returns how many joined. */
    private static int spawnCategoryForChunk(ServerLevel level, MobCategory category, int cx, int cz) {
        RandomSource random = level.getRandom();
        int x = (cx << 4) + random.nextInt(16), z = (cz << 4) + random.nextInt(16);
        int top = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) + 1;
        int y = level.getMinY() + random.nextInt(top - level.getMinY() + 1);
        BlockPos start = new BlockPos(x, y, z);
        if (level.getBlockState(start).blocksMotion()) return 0;
        MobSpawnSettings.SpawnerData data = level.environmentAttributes().getValue(EnvironmentAttributes.NATURAL_MOB_SPAWNS, start)
                .getMobsToSpawn(category).getRandom(random).orElse(null);
        if (data == null) return 0;
        int size = data.count().sample(random), spawned = 0;
        for (int i = 0; i < size; i++) {
            BlockPos pos = start.offset(random.nextInt(PACK_SPREAD) - random.nextInt(PACK_SPREAD), 0,
                    random.nextInt(PACK_SPREAD) - random.nextInt(PACK_SPREAD));
            if (spawnAt(level, data, pos)) spawned++;
        }
        return spawned;
    }

    /** The game's checks in its order: placement, the type's rule, the mob's own rules and room, then NeoForge's spawn event. */
    private static boolean spawnAt(ServerLevel level, MobSpawnSettings.SpawnerData data, BlockPos pos) {
        if (level.hasNearbyAlivePlayer(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, MIN_PLAYER_DISTANCE)) return false;
        if (!SpawnPlacements.isSpawnPositionOk(data.type(), level, pos)
                || !SpawnPlacements.checkSpawnRules(data.type(), level, EntitySpawnReason.NATURAL, pos, level.getRandom())) return false;
        if (!(data.type().create(level, EntitySpawnReason.NATURAL) instanceof Mob mob)) return false;
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0F, 0.0F);
        if (!mob.checkSpawnRules(level, EntitySpawnReason.NATURAL) || !mob.checkSpawnObstruction(level)) return false;
        return EventHooks.finalizeMobSpawn(mob, level, EntitySpawnReason.NATURAL) && level.addFreshEntity(mob);
    }
}
