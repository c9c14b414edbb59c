package com.soldelio.beast.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a villager profession from the job-site block at a position, using
 * the level's point-of-interest records.
 */
public final class MerfolkProfessions {

    private MerfolkProfessions() {}

    /**
     * The profession whose job site is the point of interest exactly at
     * {@code pos}, or {@code null} if there is none.
     */
    @Nullable
    public static ResourceKey<VillagerProfession> professionAt(ServerLevel level, BlockPos pos) {
        PoiManager poi = level.getPoiManager();
        // Radius 1 gathers records from the square around pos. The filter then keeps only the
        // record sitting exactly on pos, so a neighbouring job site never counts.
        Holder<PoiType> type = poi.getInSquare(VillagerProfession.ALL_ACQUIRABLE_JOBS,
                        pos, 1, PoiManager.Occupancy.ANY)
                .filter(r -> r.getPos().equals(pos))
                .map(PoiRecord::getPoiType)
                .findFirst().orElse(null);
        // No acquirable-job point of interest on this exact block.
        if (type == null) return null;

        var professions = level.registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION);
        // Professions are scanned in registry order and the first whose job site accepts this type
        // wins. Null if none claims it.
        for (var profession : professions.listElements().toList()) {
            if (profession.value().heldJobSite().test(type)) {
                return profession.key();
            }
        }
        return null;
    }

}
