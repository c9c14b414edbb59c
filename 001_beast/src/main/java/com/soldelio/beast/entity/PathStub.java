package com.soldelio.beast.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/** Helpers for mobs that walk to a work block and can be handed a stub path. */
final class PathStub {
    private PathStub() {}

    /** Where to actually STAND to do the work at {@code station}.
     *
     *  Prefers the block above the station, then any horizontal neighbour, if
     *  it is standable; falls back to the block above. {@code below} is never
     *  an option. */
    static BlockPos workTarget(Mob mob, BlockPos station) {
        // Standable means air in this block and the one above it (two blocks of headroom), with a
        // non-air block underneath. Water and other non-air blocks count as obstructions.
        BlockPos above = station.above();
        if (standable(mob, above)) return above;
        // Neighbours are tried in the horizontal plane's fixed order, and the first standable one
        // wins.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos beside = station.relative(d);
            if (standable(mob, beside)) return beside;
        }
        // Callers always get a position, even one where the mob cannot stand.
        return above;
    }

    private static boolean standable(Mob mob, BlockPos p) {
        try {
            Level level = mob.level();
            return level.getBlockState(p).isAir()
                    && level.getBlockState(p.above()).isAir()
                    && !level.getBlockState(p.below()).isAir();
        } catch (Throwable ignored) {
            // a failed lookup counts as not standable
            return false;
        }
    }

    /** Why the mob's current path to {@code target} is a stub, or {@code null}
     *  if it is already within {@code acceptedDistance} or the path looks usable. */
    static String stubReason(Mob mob, BlockPos target, double acceptedDistance) {
        // Already close enough: nothing to report.
        if (target.closerToCenterThan(mob.position(), acceptedDistance)) return null;

        // Checks run in order, and the first match is the reason reported.
        Path path = mob.getNavigation().getPath();
        if (path == null) return "no route to the block";
        // Also catches an empty path.
        if (path.getNodeCount() <= 1) return "the route was one step long -- it goes nowhere";
        if (path.isDone()) return "the route ran out before the block";
        // An unreachable path longer than 3 nodes is still treated as usable and returns null.
        if (!path.canReach() && path.getNodeCount() <= 3) return "the pathfinder could not reach it and gave back a stub";
        return null;
    }
}
