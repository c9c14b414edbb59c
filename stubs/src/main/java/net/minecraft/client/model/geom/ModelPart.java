// Host stand-in: Minecraft's ModelPart (a baked part: cubes, children, pose, visibility).
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        resetPose();
    }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>(List.of(this));
        children.values().forEach(c -> all.addAll(c.getAllParts()));
        return all;
    }

    /** What a draw submits: the paths of the parts with cubes that are visible under visible parents. */
    public List<String> drawnParts() {
        List<String> out = new ArrayList<>();
        if (!visible) return out;
        // Only child parts are listed, by name and path, so the root's own cubes never appear.
        children.forEach((name, c) -> {
            if (c.visible && !c.cubes.isEmpty()) out.add(name);
            c.drawnParts().forEach(p -> out.add(name + "/" + p));
        });
        return out;
    }

    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {}
}
