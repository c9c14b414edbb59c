// Host stand-in: Minecraft's Path (nodes to walk and whether the goal is reached).
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final boolean reached;
    private int nextNodeIndex;

    /**
     * Drops the target argument; Minecraft keeps it for getTarget().
     */
    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    public int getNodeCount() { return nodes.size(); }
    public Node getNode(int index) { return nodes.get(index); }
    public Node getNextNode() { return nodes.get(nextNodeIndex); }
    public void advance() { nextNodeIndex++; }
    public boolean isDone() { return nextNodeIndex >= nodes.size(); }
    public boolean canReach() { return reached; }
}
