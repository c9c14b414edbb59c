package com.soldelio.beast.entity;

import java.util.EnumSet;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

/**
 * The settlement dwellers' work: in the work window of the day, take the nearest free job site
 * within the anchor radius that gives a profession, walk to where one stands to work it, and work
 * there until the window closes — or give up when the route to it turns out to be a stub.
 */
final class WorkAtJobGoal extends Goal {

    /** The work window, in ticks of the 24000-tick day (the same window /bestidev village shows). */
    static final long WORK_FROM = 2000L;
    static final long WORK_UNTIL = 9000L;
    /** Close enough to the standing spot to count as arrived. */
    private static final double ACCEPTED_DISTANCE = 1.5;
    /** After giving up on a site, wait this long before looking again. */
    private static final int RETRY_TICKS = 200;

    private final PathfinderMob mob;
    private final Supplier<BlockPos> anchor;
    private final IntSupplier radius;
    private BlockPos site;
    private BlockPos stand;
    private String gaveUp;
    private long retryAt;

    WorkAtJobGoal(PathfinderMob mob, Supplier<BlockPos> anchor, IntSupplier radius) {
        this.mob = mob;
        this.anchor = anchor;
        this.radius = radius;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    private static boolean inWindow(ServerLevel level) {
        long dayTime = level.getGameTime() % 24000L;
        return dayTime >= WORK_FROM && dayTime < WORK_UNTIL;
    }

    @Override
    public boolean canUse() {
        if (!(mob.level() instanceof ServerLevel level) || !inWindow(level) || level.getGameTime() < retryAt) return false;
        BlockPos home = anchor.get();
        if (home == null) return false;
        // take() claims the site, so two workers never share one.
        site = level.getPoiManager().take(VillagerProfession.ALL_ACQUIRABLE_JOBS,
                (type, pos) -> MerfolkProfessions.professionAt(level, pos) != null, home, radius.getAsInt()).orElse(null);
        return site != null;
    }

    @Override
    public void start() {
        gaveUp = null;
        stand = PathStub.workTarget(mob, site);
        mob.getNavigation().moveTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 1.0);
    }

    @Override
    public void tick() {
        gaveUp = PathStub.stubReason(mob, stand, ACCEPTED_DISTANCE);
    }

    @Override
    public boolean canContinueToUse() {
        return gaveUp == null && mob.level() instanceof ServerLevel level && inWindow(level);
    }

    @Override
    public void stop() {
        ServerLevel level = (ServerLevel) mob.level();
        level.getPoiManager().release(site);
        if (gaveUp != null) retryAt = level.getGameTime() + RETRY_TICKS;
        mob.getNavigation().stop();
    }
}
