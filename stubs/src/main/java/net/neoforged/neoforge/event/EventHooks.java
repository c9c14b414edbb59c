// Host stand-in: NeoForge's EventHooks (the host's calls into the game bus).
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public final class EventHooks {
    private EventHooks() {}

    /** Posts FinalizeSpawnEvent; false when a listener cancelled the spawn. */
    public static boolean finalizeMobSpawn(Mob mob, ServerLevelAccessor level, EntitySpawnReason reason) {
        return !NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, reason)).isSpawnCancelled();
    }
}
