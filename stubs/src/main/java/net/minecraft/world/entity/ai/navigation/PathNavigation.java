// Host stand-in: Minecraft's PathNavigation (straight paths, walked without physics).
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** A straight line of block steps to the target; it reaches when the target has room to stand. */
    public Path createPath(BlockPos target, int accuracy) {
        // accuracy is ignored here; in the game it sets how close the path's end must come to the
        // target.
        BlockPos from = mob.blockPosition();
        int dx = target.getX() - from.getX(), dy = target.getY() - from.getY(), dz = target.getZ() - from.getZ();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<Node> nodes = new ArrayList<>();
        for (int i = 1; i <= steps; i++) {
            nodes.add(new Node(from.getX() + Math.round((float) dx * i / steps), from.getY() + Math.round((float) dy * i / steps),
                    from.getZ() + Math.round((float) dz * i / steps)));
        }
        if (nodes.isEmpty()) nodes.add(new Node(target.getX(), target.getY(), target.getZ()));
        boolean room = level.getBlockState(target).isAir() && level.getBlockState(target.above()).isAir();
        return new Path(nodes, target, room);
    }

    public boolean moveTo(Path path, double speed) {
        this.path = path;
        this.speedModifier = speed;
        return path != null;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return moveTo(createPath(BlockPos.containing(x, y, z), 0), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(createPath(entity.blockPosition(), 1), speed);
    }

    public Path getPath() { return path; }
    public boolean isDone() { return path == null || path.isDone(); }
    public void stop() { path = null; }

    public void tick() {
        if (isDone()) return;
        Node n = path.getNextNode();
        Vec3 to = new Vec3(n.x() + 0.5, n.y(), n.z() + 0.5).subtract(mob.position());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (to.length() <= step) {
            path.advance();
            // The velocity is set directly; the game's navigation hands the next point to the
            // mob's move control.
            mob.setDeltaMovement(to);
        } else {
            mob.setDeltaMovement(to.normalize().scale(step));
        }
    }
}
