/*
 * Registers an operator-only /beastspawns command that reads the natural spawn lists at the
 * caller's block and prints which of this mod's entity types appear in each mob category, with
 * weight and group size. Then it tests each listed type on a grid of surface positions. report
 * drives the flow: it resolves the biome name and spawn settings, walks every category, and stops
 * with a zero result when none of the mod's types are listed. Otherwise it uses inAnyList to pick
 * the types and probe to test where they can be placed. samples and probe walk the same R/STEP
 * grid, so the count in the header matches the denominator of each probe line.
 */
package com.soldelio.beast;

import com.soldelio.beast.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import com.soldelio.beast.neoforge.compat.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * /beastspawns — census where you are standing.
 *
 * It reads the natural spawn lists the world reports for the source's position and
 * prints which of this mod's creatures are in them, with weight and group size, then
 * probes whether each listed type can actually be placed on the surface nearby.
 *
 * Silence is a possible answer, not a bug: a biome carrying none of this mod's
 * creatures is reported as such.
 */
public final class BeastSpawnCommand {

    /** Sample this far out in each horizontal axis. */
    private static final int R = 48;
    /** Spacing of the sample grid. */
    private static final int STEP = 6;

    private BeastSpawnCommand() {}

    /**
     * The command takes no arguments, so the source's position is its only input.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) ->
                dispatcher.register(Commands.literal("beastspawns")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(ctx -> report(ctx.getSource()))));
    }

    /**
     * Returns the number of list entries belonging to this mod, summed over categories. A type
     * listed in two categories counts twice here but is probed only once.
     */
    private static int report(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        BlockPos pos = BlockPos.containing(source.getPosition());

        Holder<Biome> biome = level.getBiome(pos);
        String biomeName = biome.unwrapKey()
                .map(k -> k.identifier().toString())
                .orElse("(unnamed)");

        // Spawn lists come from the environment attribute at this exact position; the biome holder
        // above only supplies the printed name.
        MobSpawnSettings settings = level.environmentAttributes()
                .getValue(EnvironmentAttributes.NATURAL_MOB_SPAWNS, pos);

        source.sendSuccess(() -> Component.literal("== beast spawn census =="), false);
        source.sendSuccess(() -> Component.literal(
                "  at " + pos.toShortString() + "  biome " + biomeName), false);

        // The mod's types, used both to filter list entries and to fix the order of the later
        // probes.
        List<EntityType<?>> ours = new ArrayList<>(ModEntities.all());
        int listed = 0;

        for (MobCategory cat : MobCategory.values()) {
            // Sums the weight of every entry in the category, not just this mod's, so each entry's
            // share can be read off: weight 10 against a total of 200 is a 5% share.
            int total = 0;
            List<String> mine = new ArrayList<>();
            for (Weighted<MobSpawnSettings.SpawnerData> w : settings.getMobsToSpawn(cat).unwrap()) {
                total += w.weight();
                if (ours.contains(w.value().type())) {
                    mine.add(BuiltInRegistries.ENTITY_TYPE.getKey(w.value().type())
                            + " weight " + w.weight()
                            + " group " + w.value().count().minInclusive()
                            + ".." + w.value().count().maxInclusive());
                }
            }
            // A category holding none of this mod's types prints nothing, even if it has other
            // entries.
            if (!mine.isEmpty()) {
                // Copies total into an effectively-final local so the lambda can capture it.
                int t = total;
                source.sendSuccess(() -> Component.literal(
                        "  -- " + cat.getName() + " (category total weight " + t + ") --"), false);
                for (String m : mine) {
                    listed++;
                    source.sendSuccess(() -> Component.literal("     " + m), false);
                }
            }
        }

        if (listed == 0) {
            source.sendSuccess(() -> Component.literal(
                    "  NONE of this mod's creatures are attached to " + biomeName + "."), false);
            source.sendSuccess(() -> Component.literal(
                    "  That is an ANSWER, not a failure -- most biomes carry none by design."), false);
            // Returning here skips the placement probes entirely.
            return 0;
        }

        // Listed is not the same as placeable: test each listed type against ground,
        // obstruction and spawn rules on a grid of surface positions.
        source.sendSuccess(() -> Component.literal(
                "  -- can they actually fit? " + samples() + " surface positions sampled --"), false);

        for (EntityType<?> type : ours) {
            if (!inAnyList(settings, type)) continue;
            probe(source, level, pos, type);
        }
        return listed;
    }

    /**
     * Walks the same offsets as probe: -48 to 48 in steps of 6 gives 17 values per axis, so 17 x
     * 17 = 289.
     */
    private static int samples() {
        int n = 0;
        for (int dx = -R; dx <= R; dx += STEP)
            for (int dz = -R; dz <= R; dz += STEP)
                n++;
        return n;
    }

    /**
     * Compares types by identity across every category, whatever their weight.
     */
    private static boolean inAnyList(MobSpawnSettings s, EntityType<?> type) {
        for (MobCategory cat : MobCategory.values())
            for (Weighted<MobSpawnSettings.SpawnerData> w : s.getMobsToSpawn(cat).unwrap())
                if (w.value().type() == type) return true;
        return false;
    }

    private static void probe(CommandSourceStack source, ServerLevel level,
                              BlockPos centre, EntityType<?> type) {
        String id = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type));
        // A throwaway mob that is repositioned for each test and discarded afterwards.
        Entity e = type.create(level, EntitySpawnReason.NATURAL);
        // Covers both a failed creation and a type that is not a Mob; the spawn-rule checks below
        // need a Mob.
        if (!(e instanceof Mob mob)) {
            source.sendSuccess(() -> Component.literal(
                    "     " + id + "  could not be constructed -- no analysis"), false);
            return;
        }

        int n = 0, ground = 0, clear = 0, all = 0;
        for (int dx = -R; dx <= R; dx += STEP) {
            for (int dz = -R; dz <= R; dz += STEP) {
                int x = centre.getX() + dx;
                int z = centre.getZ() + dz;
                // Uses the heightmap that ignores leaves, so a sample under trees lands on the
                // ground rather than on the canopy.
                int y = level.getHeight(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        x, z);
                BlockPos at = new BlockPos(x, y, z);
                n++;

                // Moves the single mob to the centre of the column, because the obstruction and
                // rule checks read its current position and bounding box.
                mob.snapTo(x + 0.5, y, z + 0.5, 0f, 0f);
                boolean g = level.getBlockState(at.below()).isValidSpawn(level, at.below(), type);
                boolean c = mob.checkSpawnObstruction(level);
                boolean r = mob.checkSpawnRules(level, EntitySpawnReason.NATURAL);
                if (g) ground++;
                if (c) clear++;
                // A column counts in the last tally only when it passes all three tests; the
                // spawn-rule result is never tallied on its own.
                if (g && c && r) all++;
            }
        }
        mob.discard();

        final int fg = ground, fc = clear, fa = all, fn = n;
        // The box size is read after discard, from the mob's last snapped position.
        final double w = mob.getBoundingBox().getXsize();
        final double h = mob.getBoundingBox().getYsize();
        // The id is left-aligned in 28 columns so successive type lines line up.
        source.sendSuccess(() -> Component.literal(String.format(
                "     %-28s box %.1fx%.1f  ground %d/%d  fits %d/%d  ALL TESTS %d/%d",
                id, w, h, fg, fn, fc, fn, fa, fn)), false);
    }
}
