package com.soldelio.beast.entity;

import com.soldelio.beast.spawn.SettlementExclusion;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Who the beasts fight, and where they may not appear: hostile beasts hunt village golems and
 * villagers, and a wild beast is not born inside a settlement it does not live in.
 */
public final class BeastFactions {

    private BeastFactions() {}

    /** Adds target goals for iron golems and villagers at the given priorities. */
    public static void addGolemAndVillagerTargets(Mob mob, GoalSelector targets, int golemPriority, int villagerPriority) {
        targets.addGoal(golemPriority, new NearestAttackableTargetGoal<>(mob, IronGolem.class, true));
        targets.addGoal(villagerPriority, new NearestAttackableTargetGoal<>(mob, Villager.class, true));
    }

    /**
     * May a creature appear here? The three flags say whether it lives in a merfolk village, a
     * tengu temple or a lizardman fort, in the order of {@link SettlementExclusion#STRUCTURES}. A
     * natural or chunk-generation spawn is refused inside the zone of a settlement the creature does
     * not live in; every other reason, and a level with no server behind it, is allowed. The zones
     * are looked up as {@link SettlementExclusion#refuse} looks them up for that reason.
     */
    public static boolean maySpawnAt(LevelAccessor level, BlockPos pos, EntitySpawnReason reason,
                                     boolean livesInVillage, boolean livesInTemple, boolean livesInFort) {
        if (reason != EntitySpawnReason.NATURAL && reason != EntitySpawnReason.CHUNK_GENERATION) return true;
        if (!(level instanceof ServerLevelAccessor server) || server.getLevel() == null) return true;
        boolean[] livesIn = {livesInVillage, livesInTemple, livesInFort};
        List<String> kinds = reason == EntitySpawnReason.CHUNK_GENERATION
                ? SettlementExclusion.kindsInGenChunk(server, pos)
                : SettlementExclusion.kindsAt(server.getLevel(), pos, SettlementExclusion.MARGIN);
        for (String kind : kinds) {
            // Zone kinds are the structure paths, e.g. "merfolk_village" for "jrhbeast:merfolk_village".
            int i = SettlementExclusion.STRUCTURES.indexOf("jrhbeast:" + kind);
            if (i >= 0 && !livesIn[i]) return false;
        }
        return true;
    }
}
