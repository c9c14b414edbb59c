package com.soldelio.beast.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * A creature's rig as data: named parts, each with its parent, pose and boxes. The model's layer is
 * baked from it, its rig class guards against it, and RigVerify dumps it.
 */
public final class RigSpec {
    /** One box of a part, in model pixels relative to the part's pivot, with its texture offset. */
    public record Box(String name, float x, float y, float z, float sizeX, float sizeY, float sizeZ, int u, int v) {}

    /** One part: its parent's name (null at the root), its pose, and its boxes. */
    public record Part(String parent, PartPose pose, List<Box> boxes) {}

    private final String rigName;
    private final int textureWidth;
    private final int textureHeight;
    private final Map<String, Part> parts = new LinkedHashMap<>();

    /** An empty rig drawn from a sheet of the given size. */
    public RigSpec(String rigName, int textureWidth, int textureHeight) {
        this.rigName = rigName;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /** Declares a part; a part with no boxes is refused, since it would bake into nothing to draw. */
    public RigSpec part(String name, String parent, PartPose pose, Box... boxes) {
        if (boxes.length == 0) {
            throw new IllegalArgumentException("rig '" + rigName + "' part '" + name + "' declares no boxes");
        }
        parts.put(name, new Part(parent, pose, List.of(boxes)));
        return this;
    }

    /** The part names in declaration order (a parent always before its children). */
    public List<String> partNames() {
        return List.copyOf(parts.keySet());
    }

    /** The declared part, or null. */
    public Part get(String name) {
        return parts.get(name);
    }

    /** The child names leading from the root to the part, the part's own name last. */
    public List<String> pathTo(String name) {
        List<String> path = new ArrayList<>();
        for (String p = name; p != null; p = parts.get(p).parent()) {
            path.addFirst(p);
        }
        return path;
    }

    /** All boxes of all parts. */
    public int boxCount() {
        return parts.values().stream().mapToInt(p -> p.boxes().size()).sum();
    }

    /** The rig's name (the dump's file name). */
    public String rigName() {
        return rigName;
    }

    /** The sheet's width in pixels. */
    public int textureWidth() {
        return textureWidth;
    }

    /** The sheet's height in pixels. */
    public int textureHeight() {
        return textureHeight;
    }

    /** The layer to bake: one part definition per declared part, under its parent. */
    public LayerDefinition toLayerDefinition() {
        MeshDefinition mesh = new MeshDefinition();
        Map<String, PartDefinition> defined = new LinkedHashMap<>();
        parts.forEach((name, part) -> {
            CubeListBuilder cubes = CubeListBuilder.create();
            for (Box b : part.boxes()) {
                cubes.texOffs(b.u(), b.v()).addBox(b.x(), b.y(), b.z(), b.sizeX(), b.sizeY(), b.sizeZ());
            }
            PartDefinition parent = part.parent() == null ? mesh.getRoot() : defined.get(part.parent());
            defined.put(name, parent.addOrReplaceChild(name, cubes, part.pose()));
        });
        return LayerDefinition.create(mesh, textureWidth, textureHeight);
    }
}
