// Host stand-in: Minecraft's PoiRecord (one point of interest and its free tickets).
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public final class PoiRecord {
    private final BlockPos pos;
    private final Holder<PoiType> poiType;
    private int freeTickets;

    PoiRecord(BlockPos pos, Holder<PoiType> poiType) {
        this.pos = pos;
        this.poiType = poiType;
        this.freeTickets = poiType.value().maxTickets();
    }

    public BlockPos getPos() { return pos; }
    public Holder<PoiType> getPoiType() { return poiType; }
    public boolean hasSpace() { return freeTickets > 0; }
    public boolean isOccupied() { return freeTickets != poiType.value().maxTickets(); }

    boolean acquireTicket() {
        if (freeTickets <= 0) return false;
        freeTickets--;
        return true;
    }

    /**
     * Clamps at the maximum silently; the game's version returns false when no ticket was out.
     */
    void releaseTicket() {
        freeTickets = Math.min(freeTickets + 1, poiType.value().maxTickets());
    }
}
