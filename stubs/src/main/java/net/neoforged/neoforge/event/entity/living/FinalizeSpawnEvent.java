// Host stand-in: NeoForge's FinalizeSpawnEvent (asked before a mob joins the world; its spawn can be cancelled).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
    private final Mob entity;
    private final ServerLevelAccessor level;
    private final EntitySpawnReason spawnType;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob entity, ServerLevelAccessor level, EntitySpawnReason spawnType) {
        this.entity = entity;
        this.level = level;
        this.spawnType = spawnType;
    }

    public Mob getEntity() { return entity; }
    public ServerLevelAccessor getLevel() { return level; }
    public EntitySpawnReason getSpawnType() { return spawnType; }
    public boolean isSpawnCancelled() { return spawnCancelled; }

    /** Cancels the spawn itself: the mob is not added to the world. */
    public void setSpawnCancelled(boolean cancel) {
        this.spawnCancelled = cancel;
    }
}
