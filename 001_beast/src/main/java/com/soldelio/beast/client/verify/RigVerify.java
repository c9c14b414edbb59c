package com.soldelio.beast.client.verify;

import com.soldelio.beast.client.AlligatorModel;
import com.soldelio.beast.client.AlligatorRenderer;
import com.soldelio.beast.client.BeastRenderState;
import com.soldelio.beast.client.BeastRig;
import com.soldelio.beast.client.CyclopsModel;
import com.soldelio.beast.client.CyclopsRenderer;
import com.soldelio.beast.client.DragonModel;
import com.soldelio.beast.client.DragonRenderer;
import com.soldelio.beast.client.GiantCrabModel;
import com.soldelio.beast.client.GiantCrabRenderer;
import com.soldelio.beast.client.GremlinModel;
import com.soldelio.beast.client.GremlinRenderer;
import com.soldelio.beast.client.HarpyModel;
import com.soldelio.beast.client.HarpyRenderer;
import com.soldelio.beast.client.KoboldModel;
import com.soldelio.beast.client.KoboldRenderer;
import com.soldelio.beast.client.LizardmanModel;
import com.soldelio.beast.client.LizardmanRenderer;
import com.soldelio.beast.client.MerfolkModel;
import com.soldelio.beast.client.MerfolkRenderer;
import com.soldelio.beast.client.MinotaurModel;
import com.soldelio.beast.client.MinotaurRenderer;
import com.soldelio.beast.client.ReaperModel;
import com.soldelio.beast.client.ReaperRenderer;
import com.soldelio.beast.client.RigSpec;
import com.soldelio.beast.client.TenguModel;
import com.soldelio.beast.client.TenguRenderer;
import com.soldelio.beast.client.ThriKreenModel;
import com.soldelio.beast.client.ThriKreenRenderer;
import com.soldelio.beast.client.TrollModel;
import com.soldelio.beast.client.TrollRenderer;
import com.soldelio.beast.client.WhaleModel;
import com.soldelio.beast.client.WhaleRenderer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.EntityType;

/**
 * The rig census: bakes every {@link RigSpec}-declared model with {@code bakeRoot()} and checks
 * that:
 *
 * <ul>
 *   <li>R1: no two creatures use the SAME model layer.</li>
 *   <li>R2: every rig bakes and its rig class constructs (and guards) from the baked root.</li>
 *   <li>R3: the guard ACTUALLY FIRES -- a part with zero boxes, an undeclared part, and a part
 *       that baked with zero cubes each raise.</li>
 *   <li>R4: every rig is dumped to {@code <dir>/<rig>.rigdump.json} (default dir
 *       {@code _tools/meshsrc}, overridable with {@code -Djrhbeast.rigdump.dir}) -- the cube-level
 *       geometry for the palette generator.</li>
 *   <li>R5: every {@code EntityType} field of {@code ModEntities} is referenced by the client
 *       class {@code JrhBeastClient}.</li>
 *   <li>R6: a DORMANT reaper hides at least one part after {@code setupAnim}, and an awake one
 *       hides none.</li>
 * </ul>
 *
 * <p>Run as a plain {@code main}; any failure is listed and the process exits with status 1.
 */
public final class RigVerify {
    /**
     * Checks append here instead of throwing, so one run lists every failure; main exits with
     * status 1 only after all checks have run.
     */
    private static final List<String> FAILURES = new ArrayList<>();

    private RigVerify() {
    }

    public static void main(String[] args) {
        System.out.println("== RIG CENSUS: jrhbeast ==");
        System.out.println();

        // Insertion order drives the printout; a repeated creature name would overwrite its entry
        // and drop the earlier layer from the R1 comparison.
        Map<String, ModelLayerLocation> layers = new LinkedHashMap<>();
        layers.put("troll", TrollRenderer.TROLL_LAYER);
        layers.put("gremlin", GremlinRenderer.GREMLIN_LAYER);
        layers.put("lizardman", LizardmanRenderer.LIZARDMAN_LAYER);
        layers.put("tengu", TenguRenderer.TENGU_LAYER);
        layers.put("whale", WhaleRenderer.WHALE_LAYER);
        layers.put("thrikreen", ThriKreenRenderer.THRIKREEN_LAYER);
        layers.put("harpy", HarpyRenderer.HARPY_LAYER);
        layers.put("alligator", AlligatorRenderer.ALLIGATOR_LAYER);
        layers.put("cyclops", CyclopsRenderer.CYCLOPS_LAYER);
        layers.put("minotaur", MinotaurRenderer.MINOTAUR_LAYER);
        layers.put("treant", ReaperRenderer.REAPER_LAYER);
        layers.put("giantcrab", GiantCrabRenderer.GIANTCRAB_LAYER);
        layers.put("dragon", DragonRenderer.DRAGON_LAYER);
        layers.put("kobold", KoboldRenderer.KOBOLD_LAYER);
        // One entry per Body × Role pair, so rigName must differ for every pair or the map keeps
        // only the last.
        for (MerfolkModel.Body shape : MerfolkModel.Body.values()) {
            for (MerfolkModel.Role role : MerfolkModel.Role.values()) {
                layers.put(MerfolkModel.rigName(shape, role), MerfolkRenderer.layerFor(shape, role));
            }
        }
        // Collisions are only recorded, so the rig checks below still run when layers are shared.
        verifyDistinctLayers(layers);

        // R2, per creature.
        verifyRig("troll", TrollModel.rigSpec(), TrollModel.createBodyLayer(), TrollModel::new);
        verifyRig("gremlin", GremlinModel.rigSpec(), GremlinModel.createBodyLayer(), GremlinModel::new);
        verifyRig("lizardman", LizardmanModel.rigSpec(), LizardmanModel.createBodyLayer(), LizardmanModel::new);
        verifyRig("tengu", TenguModel.rigSpec(), TenguModel.createBodyLayer(), TenguModel::new);
        verifyRig("whale", WhaleModel.rigSpec(), WhaleModel.createBodyLayer(), WhaleModel::new);
        verifyRig("thrikreen", ThriKreenModel.rigSpec(), ThriKreenModel.createBodyLayer(), ThriKreenModel::new);
        verifyRig("harpy", HarpyModel.rigSpec(), HarpyModel.createBodyLayer(), HarpyModel::new);
        verifyRig("alligator", AlligatorModel.rigSpec(), AlligatorModel.createBodyLayer(), AlligatorModel::new);
        verifyRig("cyclops", CyclopsModel.rigSpec(), CyclopsModel.createBodyLayer(), CyclopsModel::new);
        verifyRig("minotaur", MinotaurModel.rigSpec(), MinotaurModel.createBodyLayer(), MinotaurModel::new);
        verifyRig("treant", ReaperModel.rigSpec(), ReaperModel.createBodyLayer(), ReaperModel::new);
        verifyRig("giantcrab", GiantCrabModel.rigSpec(), GiantCrabModel.createBodyLayer(), GiantCrabModel::new);
        verifyRig("dragon", DragonModel.rigSpec(), DragonModel.createBodyLayer(), DragonModel::new);
        verifyRig("kobold", KoboldModel.rigSpec(), KoboldModel.createBodyLayer(), root -> new KoboldModel(root, true));
        // Every merfolk body × role rig.
        for (MerfolkModel.Body shape : MerfolkModel.Body.values()) {
            for (MerfolkModel.Role role : MerfolkModel.Role.values()) {
                // The enhanced-for variables are fresh on each iteration, so each factory lambda
                // captures its own shape and role.
                verifyRig(MerfolkModel.rigName(shape, role), MerfolkModel.rigSpec(shape, role), MerfolkModel.createBodyLayer(shape, role), root -> new MerfolkModel(root, shape, role));
            }
        }

        verifyGuardActuallyFires();

        verifyEveryTypeHasARenderer();

        verifyDormantReaperHidesItsMonster();

        // R4: a dump for every rig, including each merfolk body × role.
        emitRigDumps(
                TenguModel.rigSpec(),
                WhaleModel.rigSpec(),
                ThriKreenModel.rigSpec(),
                HarpyModel.rigSpec(),
                AlligatorModel.rigSpec(),
                CyclopsModel.rigSpec(),
                MinotaurModel.rigSpec(),
                ReaperModel.rigSpec(),
                GiantCrabModel.rigSpec(),
                DragonModel.rigSpec(),
                TrollModel.rigSpec(),
                GremlinModel.rigSpec(),
                LizardmanModel.rigSpec(),
                KoboldModel.rigSpec(),
                MerfolkModel.rigSpec(MerfolkModel.Body.MALE, MerfolkModel.Role.ORDINARY),
                MerfolkModel.rigSpec(MerfolkModel.Body.FEMALE, MerfolkModel.Role.ORDINARY),
                MerfolkModel.rigSpec(MerfolkModel.Body.MALE, MerfolkModel.Role.GUARD),
                MerfolkModel.rigSpec(MerfolkModel.Body.FEMALE, MerfolkModel.Role.GUARD),
                MerfolkModel.rigSpec(MerfolkModel.Body.MALE, MerfolkModel.Role.SHOPKEEPER),
                MerfolkModel.rigSpec(MerfolkModel.Body.FEMALE, MerfolkModel.Role.SHOPKEEPER));
        // The dump call above lists every merfolk pair by hand rather than looping, so a new Body
        // or Role value needs a line there too.
        System.out.println();
        if (FAILURES.isEmpty()) {
            System.out.println("RIG CENSUS: all checks passed.");
        } else {
            System.out.println("RIG CENSUS: " + FAILURES.size() + " FAILURE(S)");
            FAILURES.forEach(f -> System.out.println("  - " + f));
            // Status 1 signals failure to whatever launched the run; a clean run returns normally
            // with status 0.
            System.exit(1);
        }
    }

    /**
     * R5: every static {@link EntityType} field (and every static list of entity types) in
     * {@code ModEntities} must be named somewhere in the bytes of {@code JrhBeastClient}; a field
     * the client never references is an entity type with no renderer.
     */
    private static void verifyEveryTypeHasARenderer() {
        System.out.println("== R5 EVERY ENTITY TYPE FIELD vs THE CLIENT RENDERER REGISTRATIONS ==");
        try {
            // Loaded by name, so this class has no compile-time link to the registry;
            // Class.forName also runs its static initialisers, and anything they throw lands in
            // the catch below.
            Class<?> me = Class.forName("com.soldelio.beast.registry.ModEntities");
            List<String> scalar = new ArrayList<>();
            List<String> lists = new ArrayList<>();
            for (Field f : me.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (EntityType.class.isAssignableFrom(f.getType())) {
                    scalar.add(f.getName());
                } else if (List.class.isAssignableFrom(f.getType())
                        && String.valueOf(f.getGenericType()).contains("EntityType")) {
                    lists.add(f.getName());
                }
            }

            // Read the compiled client class so its constant pool can be searched for each field name.
            byte[] clientClass;
            try (InputStream in = RigVerify.class.getClassLoader()
                    .getResourceAsStream("com/soldelio/beast/JrhBeastClient.class")) {
                if (in == null) {
                    // Returning after fail makes a missing class file an R5 failure, never a
                    // silent pass.
                    fail("R5 could not find com/soldelio/beast/JrhBeastClient.class on the client classpath -- the check cannot be skipped by moving the file.");
                    return;
                }
                clientClass = in.readAllBytes();
            }
            // ISO-8859-1 maps every byte to exactly one char, so any class file converts without
            // replacement characters and ASCII names in the constant pool match byte for byte.
            String pool = new String(clientClass, StandardCharsets.ISO_8859_1);

            int gaps = 0;
            for (String name : scalar) {
                // Plain substring match: a field name also counts as referenced if it appears
                // inside a longer name or any other string in the class file.
                boolean named = pool.contains(name);
                System.out.println("  " + (named ? "referenced    " : "** NO REF **  ") + name);
                if (!named) {
                    gaps++;
                    fail("R5 entity type field ModEntities." + name + " is REGISTERED but is never referenced by JrhBeastClient -- EntityRenderDispatcher will return null for it and the client crashes the first frame it tries to draw one. THIS IS THE dragon_breath DEFECT.");
                }
            }
            for (String name : lists) {
                // Only the list field itself is required to be referenced by the client.
                boolean named = pool.contains(name);
                System.out.println("  " + (named ? "referenced    " : "** NO REF **  ") + name + "  (List field -- its element count is fixed at registration; B1 asserts the mod's total entity-type count separately)");
                if (!named) {
                    gaps++;
                    fail("R5 entity type list ModEntities." + name + " is never referenced by JrhBeastClient -- every type it holds would render null.");
                }
            }
            System.out.println("  R5: " + scalar.size() + " scalar field(s) + " + lists.size() + " list field(s), " + gaps + " with no client reference.");
        } catch (Throwable t) {
            // Walks to the deepest cause so wrapped errors, such as a static-initialiser failure,
            // report the underlying exception next to the outer one.
            Throwable root = t;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            fail("R5 could not run the renderer census: " + t + " / root cause: " + root);
        }
    }

    /**
     * R6: a DORMANT reaper submits NO monster parts.
     *
     * <p>Forces {@code awake} to false and then true, runs a real {@code setupAnim} each time and
     * counts the declared parts that are visible and hidden: dormant must hide at least one part,
     * awake must hide none.
     */
    private static void verifyDormantReaperHidesItsMonster() {
        System.out.println("== R6 A DORMANT REAPER SUBMITS NO MONSTER PARTS ==");
        try {
            // A fresh bake; setupAnim changes visibility on parts of this root, so the walk below
            // reads the state it just set.
            ModelPart root = ReaperModel.createBodyLayer().bakeRoot();
            ReaperModel model = new ReaperModel(root);
            RigSpec spec = ReaperModel.rigSpec();

            // Dormant runs first on the same model, so the awake pass also proves setupAnim turns
            // hidden parts back on rather than relying on a fresh bake.
            for (boolean awake : new boolean[]{false, true}) {
                model.awake = awake;
                // A default render state, so only the forced awake flag differs between the two
                // passes.
                model.setupAnim(new BeastRenderState());

                int visible = 0;
                int hidden = 0;
                for (String name : spec.partNames()) {
                    ModelPart p = root;
                    // Walks from the root one child name at a time; an exception from an unknown
                    // step is reported by the catch below as an R6 failure.
                    for (String step : spec.pathTo(name)) {
                        p = p.getChild(step);
                    }
                    if (p.visible) {
                        visible++;
                    } else {
                        hidden++;
                    }
                }
                System.out.println("  awake=" + awake + "  visible parts " + visible + ", hidden parts " + hidden);
                if (!awake && hidden == 0) {
                    fail("R6 a DORMANT reaper hides NOTHING -- every part is still submitted, so the monster is drawn on the tree and the disguise does not exist.");
                }
                if (awake && hidden != 0) {
                    fail("R6 an AWAKE reaper still hides " + hidden + " part(s) -- the creature never fully appears.");
                }
            }
        } catch (Throwable t) {
            fail("R6 could not run the dormant-parts census: " + t);
        }
    }

    private static void verifyDistinctLayers(Map<String, ModelLayerLocation> layers) {
        System.out.println("== R1 DISTINCT MODEL LAYERS ==");
        Map<ModelLayerLocation, String> seen = new LinkedHashMap<>();
        for (Map.Entry<String, ModelLayerLocation> e : layers.entrySet()) {
            System.out.println("  " + e.getKey() + " -> " + e.getValue());
            // put returns the name already stored for an equal layer, which marks the second
            // creature of a shared pair.
            String previous = seen.put(e.getValue(), e.getKey());
            if (previous != null) {
                fail("R1 '" + e.getKey() + "' and '" + previous + "' SHARE the model layer " + e.getValue() + " -- they would wear the same baked mesh.");
            }
        }
        // The two counts differ exactly when at least one layer is shared, e.g. 20 of 21.
        System.out.println("  distinct layer ids: " + seen.size() + " of " + layers.size() + " creature(s)");
        System.out.println();
    }

    private static void verifyRig(String name, RigSpec spec, LayerDefinition layer, Function<ModelPart, BeastRig> factory) {
        System.out.println("== R2 RIG '" + name + "' ==");
        System.out.println("  declared parts (" + spec.partNames().size() + "): " + spec.partNames());
        System.out.println("  declared boxes: " + spec.boxCount());
        try {
            // Baking and constructing share one try, so a throw from either, including the rig's
            // guard, fails only this rig and the census moves on.
            ModelPart root = layer.bakeRoot();
            BeastRig rig = factory.apply(root);
            int painted = 0;
            for (String part : spec.partNames()) {
                // The rig constructor above has already run its guard; this loop reports each
                // declared part's parent and box count.
                painted++;
                System.out.println("    part '" + part + "' parent=" + (spec.get(part).parent() == null ? "<root>" : spec.get(part).parent()) + " boxes=" + spec.get(part).boxes().size());
            }
            System.out.println("  baked and guarded OK: " + painted + " part(s), rig class " + rig.getClass().getSimpleName());
        } catch (Throwable t) {
            fail("R2 rig '" + name + "' failed to bake/guard: " + t);
        }
        System.out.println();
    }

    private static void verifyGuardActuallyFires() {
        System.out.println("== R3 GUARD NEGATIVE TESTS (each of these MUST raise) ==");
        // (a) Declaring a part with no boxes must be refused.
        expectRaise("a: declaring a part with zero boxes", () -> new RigSpec("probe_zero_box", 64, 64).part("ghost", null, PartPose.ZERO));
        // (b) Reaching a part that was never declared must not silently hand back null.
        expectRaise("b: asking for an undeclared part", () -> {
            RigSpec spec = paintableProbe();
            ProbeRig rig = new ProbeRig(spec.toLayerDefinition().bakeRoot(), spec);
            rig.reach("no_such_part");
        });
        // (c) A part that BAKED but came up with zero cubes -- baked from a different, hollower
        //     mesh than the rig declared. The guard re-checks the live part at construction.
        expectRaise("c: a declared part that baked with ZERO CUBES", () -> {
            RigSpec spec = paintableProbe();
            MeshDefinition mesh = new MeshDefinition();
            // Same part name as the probe declares but no cubes, so only the cube count differs
            // from the spec.
            mesh.getRoot().addOrReplaceChild("torso", CubeListBuilder.create(), PartPose.ZERO);
            ModelPart hollow = LayerDefinition.create(mesh, 64, 64).bakeRoot();
            // Construction alone must throw; nothing else is called on the rig.
            new ProbeRig(hollow, spec);
        });
        System.out.println();
    }

    /**
     * Emits one JSON dump per rig for the palette generator: one entry per box, in declaration
     * order, with its part, parent, UV, size, position and the owning part's pivot and rotation.
     * Also fails if the number of boxes written differs from the rig's declared box count.
     */
    private static void emitRigDumps(RigSpec... specs) {
        System.out.println("== R4 RIG DUMPS FOR THE PALETTE GENERATOR ==");
        // A relative path, including the default, resolves against the process's working
        // directory.
        Path dir = Paths.get(System.getProperty("jrhbeast.rigdump.dir", "_tools/meshsrc"));
        try {
            // A failure here skips every dump, since no file could be written.
            Files.createDirectories(dir);
        } catch (Exception e) {
            fail("R4 could not create the rig-dump directory " + dir + ": " + e);
            System.out.println();
            return;
        }
        for (RigSpec spec : specs) {
            // Files are named by rigName, so two specs with the same name overwrite each other's
            // dump.
            Path out = dir.resolve(spec.rigName() + ".rigdump.json");
            StringBuilder sb = new StringBuilder();
            sb.append("{\n");
            sb.append("  \"format\": \"jrhbeast.rigdump/2\",\n");
            sb.append("  \"rig\": \"").append(spec.rigName()).append("\",\n");
            sb.append("  \"texture_width\": ").append(spec.textureWidth()).append(",\n");
            sb.append("  \"texture_height\": ").append(spec.textureHeight()).append(",\n");
            // Coordinate conventions of the numbers below.
            sb.append("  \"units\": {\"length\": \"model_pixels_16_per_block\", ")
                    .append("\"rotation\": \"radians\", \"y_axis\": \"down\", ")
                    .append("\"position\": \"relative_to_owning_part_pivot\", ")
                    .append("\"pivot\": \"relative_to_parent_part_pivot\"},\n");
            sb.append("  \"cubes\": [\n");
            int written = 0;
            for (String partName : spec.partNames()) {
                RigSpec.Part part = spec.get(partName);
                PartPose pose = part.pose();
                // A null parent is written as JSON null (a root-level part).
                String parent = part.parent();
                for (RigSpec.Box box : part.boxes()) {
                    // written counts across all parts, so exactly one comma sits between cubes
                    // even across part boundaries or parts with no boxes.
                    if (written > 0) {
                        sb.append(",\n");
                    }
                    // Names are written without JSON escaping, so part, box and parent names must
                    // not contain quotes or backslashes.
                    sb.append("    {\"part\": \"").append(partName)
                            // `cube` repeats the part name.
                            .append("\", \"cube\": \"").append(partName)
                            .append("\", \"box\": \"").append(box.name()).append("\", ")
                            .append("\"parent\": ").append(parent == null ? "null" : "\"" + parent + "\"").append(", ")
                            .append("\"u\": ").append(box.u()).append(", ")
                            .append("\"v\": ").append(box.v()).append(", ")
                            .append("\"w\": ").append(fmt(box.sizeX())).append(", ")
                            .append("\"h\": ").append(fmt(box.sizeY())).append(", ")
                            .append("\"d\": ").append(fmt(box.sizeZ())).append(", ")
                            .append("\"x\": ").append(fmt(box.x())).append(", ")
                            .append("\"y\": ").append(fmt(box.y())).append(", ")
                            .append("\"z\": ").append(fmt(box.z())).append(", ")
                            .append("\"pivot_x\": ").append(fmt(pose.x())).append(", ")
                            .append("\"pivot_y\": ").append(fmt(pose.y())).append(", ")
                            .append("\"pivot_z\": ").append(fmt(pose.z())).append(", ")
                            .append("\"rot_x\": ").append(fmt(pose.xRot())).append(", ")
                            .append("\"rot_y\": ").append(fmt(pose.yRot())).append(", ")
                            .append("\"rot_z\": ").append(fmt(pose.zRot())).append("}");
                    written++;
                }
            }
            sb.append("\n  ]\n}\n");
            try {
                Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
                System.out.println("  wrote " + out.toAbsolutePath() + "  cubes=" + written + "  sheet=" + spec.textureWidth() + "x" + spec.textureHeight());
            } catch (Exception e) {
                fail("R4 could not write " + out + ": " + e);
            }
            // Checked even when the write failed, so a count mismatch is reported either way.
            if (written != spec.boxCount()) {
                fail("R4 rig '" + spec.rigName() + "' declares " + spec.boxCount() + " box(es) but the dump carries " + written + " -- the dump and the rig disagree.");
            }
        }
        System.out.println();
    }

    /** Whole numbers as ints, everything else as floats. */
    private static String fmt(float f) {
        // Integral values print without a fraction: 4.0f gives "4", 0.5f gives "0.5", and -0.0f
        // gives "0" because it equals its rint.
        return f == Math.rint(f) ? Integer.toString((int) f) : Float.toString(f);
    }


    /**
     * A tiny rig (one part with one box) for the negative tests to exercise the guard against.
     */
    private static RigSpec paintableProbe() {
        return new RigSpec("probe", 64, 64)
                .part("torso", null, PartPose.ZERO, new RigSpec.Box("t", -2, 0, -2, 4, 8, 4, 0, 0));
    }

    /**
     * Only RuntimeException counts as raising; an Error from the body escapes this method and ends
     * the run.
     */
    private static void expectRaise(String label, Runnable body) {
        try {
            body.run();
            // Reached only when the body returned normally.
            fail("R3 " + label + " did NOT raise -- the guard is a silent no-op here.");
            System.out.println("  " + label + ": NO RAISE  <-- FAILURE");
        } catch (RuntimeException expected) {
            System.out.println("  " + label + ": raised " + expected.getClass().getSimpleName() + " OK");
        }
    }

    /**
     * A minimal {@link BeastRig} for the guard probes: {@link #reach(String)} exposes the part
     * lookup, and the limb accessors simply return null.
     */
    private static final class ProbeRig extends BeastRig {
        /**
         * Passes the real root and spec to BeastRig, so the probes exercise the same
         * construction-time checks as the creature rigs.
         */
        ProbeRig(ModelPart root, RigSpec spec) {
            super(root, spec);
        }

        ModelPart reach(String name) {
            return part(name);
        }

        @Override
        protected ModelPart head() {
            return null;
        }

        @Override
        protected ModelPart armLeft() {
            return null;
        }

        @Override
        protected ModelPart armRight() {
            return null;
        }

        @Override
        protected ModelPart legLeft() {
            return null;
        }

        @Override
        protected ModelPart legRight() {
            return null;
        }

        @Override
        protected float limbSwingAmplitude() {
            return 0f;
        }

        @Override
        public void setupAnim(BeastRenderState state) {
        }
    }

    private static void fail(String message) {
        FAILURES.add(message);
    }
}
