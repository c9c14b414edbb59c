// Host stand-in: Minecraft's WaterBoundPathNavigation (a swimmer's paths run through water only).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** The straight path, or none where a step of it leaves the water. */
    @Override
    public Path createPath(BlockPos target, int accuracy) {
        Path path = super.createPath(target, accuracy);
        for (int i = 0; i < path.getNodeCount(); i++) {
            Node n = path.getNode(i);
            if (!level.getBlockState(new BlockPos(n.x(), n.y(), n.z())).liquid()) return null;
        }
        return path;
    }
}
