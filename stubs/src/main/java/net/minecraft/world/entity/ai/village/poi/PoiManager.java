// Host stand-in: Minecraft's PoiManager (kept in memory; nothing is saved).
package net.minecraft.world.entity.ai.village.poi;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.mojang.datafixers.DataFixer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.storage.ChunkIOErrorReporter;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;

public class PoiManager {
    private final Map<BlockPos, PoiRecord> records = new LinkedHashMap<>();

    public PoiManager() {
    }

    /** The game's storage-backed form; here the storage arguments are taken and nothing is saved. */
    public PoiManager(RegionStorageInfo info, Path folder, DataFixer fixer, boolean sync, RegistryAccess registries,
            ChunkIOErrorReporter errors, LevelHeightAccessor height) {
    }

    public void add(BlockPos pos, Holder<PoiType> type) {
        records.put(pos, new PoiRecord(pos, type));
    }

    public void remove(BlockPos pos) {
        records.remove(pos);
    }

    public Optional<Holder<PoiType>> getType(BlockPos pos) {
        return Optional.ofNullable(records.get(pos)).map(PoiRecord::getPoiType);
    }

    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        return records.values().stream().filter(r -> Math.abs(r.getPos().getX() - pos.getX()) <= radius
                && Math.abs(r.getPos().getZ() - pos.getZ()) <= radius
                && type.test(r.getPoiType()) && occupancy.test.test(r));
    }

    public Stream<PoiRecord> getInRange(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        return getInSquare(type, pos, radius, occupancy).filter(r -> r.getPos().distSqr(pos) <= (double) radius * radius);
    }

    /** Claims the closest free point of interest that both tests accept. */
    public Optional<BlockPos> take(Predicate<Holder<PoiType>> type, BiPredicate<Holder<PoiType>, BlockPos> test, BlockPos pos, int radius) {
        return getInRange(type, pos, radius, Occupancy.HAS_SPACE).filter(r -> test.test(r.getPoiType(), r.getPos()))
                .min(Comparator.comparingDouble(r -> r.getPos().distSqr(pos)))
                .map(r -> {
                    r.acquireTicket();
                    return r.getPos();
                });
    }

    /**
     * An unregistered position gives false here, where the game throws; a known one always gives
     * true, even when no ticket was out, while the game returns whether one was freed.
     */
    public boolean release(BlockPos pos) {
        PoiRecord r = records.get(pos);
        if (r == null) return false;
        r.releaseTicket();
        return true;
    }

    /** The game's form closes its region storage; here nothing is held open. */
    public void close() throws IOException {
    }

    public enum Occupancy {
        HAS_SPACE(PoiRecord::hasSpace), IS_OCCUPIED(PoiRecord::isOccupied), ANY(r -> true);

        private final Predicate<PoiRecord> test;

        Occupancy(Predicate<PoiRecord> test) {
            this.test = test;
        }
    }
}
