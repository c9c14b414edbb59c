package com.soldelio.beast;

import com.soldelio.beast.entity.ReaperEntity;
import com.soldelio.beast.registry.ModEntities;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import com.soldelio.beast.neoforge.compat.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * {@code /reaperspawns} — a testing aid. Gamemaster only.
 *
 * <p>Lists the monster spawn table in force at the caller's position and
 * reports whether the reaper is in it. In a pale garden it also samples the
 * surrounding surface to see whether a reaper would fit anywhere nearby.
 */
public final class ReaperSpawnCommand {

	private ReaperSpawnCommand() {}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("reaperspawns")
				.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
				.executes(ctx -> report(ctx.getSource()));

			dispatcher.register(root);
		});
	}

	/**
	 * Returns 1 only when the reaper appears in the monster table at this position. The biome
	 * check does not change the return value.
	 */
	private static int report(CommandSourceStack source) {
		ServerLevel level = source.getLevel();
		BlockPos pos = BlockPos.containing(source.getPosition());

		Holder<Biome> biome = level.getBiome(pos);
		// A biome with no registry key prints as "(unnamed)" and so never counts as a pale garden.
		String biomeName = biome.unwrapKey()
			.map(key -> key.identifier().toString())
			.orElse("(unnamed)");

		source.sendSuccess(() -> Component.literal("== reaper spawn census =="), false);
		source.sendSuccess(() -> Component.literal("  at " + pos.toShortString() + "  biome " + biomeName), false);

		// The reaper is only ever attached to minecraft:pale_garden. stand
		// anywhere else and its absence from the table is expected and means
		// nothing at all — the test is vacuous, not failed. stated loudly,
		// because a "NOT ATTACHED" result read off the wrong biome is an easy
		// mistake to make.
		boolean paleGarden = "minecraft:pale_garden".equals(biomeName);
		if (!paleGarden) {
			source.sendSuccess(() -> Component.literal(
				"  ** YOU ARE NOT IN A PALE GARDEN. THIS CENSUS CANNOT ANSWER THE QUESTION. **"
			), false);
			source.sendSuccess(() -> Component.literal(
				"  The reaper is only attached to minecraft:pale_garden. Its absence from "
					+ biomeName + " is expected and proves nothing."
			), false);
			source.sendSuccess(() -> Component.literal(
				"  Stand in a pale garden and run this again."
			), false);
		}

		// the natural mob spawn table in force at this position.
		MobSpawnSettings settings = level.environmentAttributes()
			.getValue(EnvironmentAttributes.NATURAL_MOB_SPAWNS, pos);

		// These are single-element arrays so the loop can update them while the lambdas below
		// capture an effectively final reference.
		int[] total = {0};
		boolean[] found = {false};

		WeightedList<MobSpawnSettings.SpawnerData> monsters = settings.getMobsToSpawn(MobCategory.MONSTER);
		for (Weighted<MobSpawnSettings.SpawnerData> entry : monsters.unwrap()) {
			MobSpawnSettings.SpawnerData data = entry.value();
			int weight = entry.weight();
			total[0] += weight;

			// String.valueOf keeps a missing key printable instead of throwing.
			String id = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(data.type()));
			boolean mine = data.type() == ModEntities.REAPER;
			if (mine) found[0] = true;

			source.sendSuccess(() -> Component.literal(
				(mine ? "  >> " : "     ") + id + "  weight " + weight
			), false);
		}

		source.sendSuccess(() -> Component.literal("  MONSTER total weight " + total[0]), false);
		source.sendSuccess(() -> Component.literal(
			!paleGarden ? "  RESULT: NO ANSWER -- wrong biome. See above."
				: (found[0] ? "  RESULT: the reaper IS in the pale garden's monster list -- the attachment landed."
				             : "  RESULT: the reaper is NOT in the pale garden's monster list -- the attachment did NOT land.")
		), false);

		// the creature spawn probability in force here.
		Float creatureProb = level.environmentAttributes()
			.getValue(EnvironmentAttributes.CREATURE_WORLD_GEN_SPAWN_PROBABILITY, pos);
		source.sendSuccess(() -> Component.literal("  creature spawn probability " + creatureProb), false);

		if (paleGarden) {
			probe(source, level, pos);
		}

		return found[0] ? 1 : 0;
	}

	/**
	 * Does a reaper <em>fit</em> anywhere near here? Samples the surface in a
	 * square around the caller and, at each position, checks the ground
	 * beneath, liquid, vanilla's obstruction test and the reaper's own, and
	 * the distance to players, counting how many positions pass each test and
	 * how many pass all of them.
	 */
	private static void probe(CommandSourceStack source, ServerLevel level, BlockPos centre) {
		// a 96-block square, sampled every 4, from MOTION_BLOCKING_NO_LEAVES
		// so the surface is found under the canopy rather than on it.
		int radius = 48;
		// With radius 48 and step 4, dx and dz each take 25 values from -48 to 48, so 625 columns
		// are sampled.
		int step = 4;

		int samples = 0;
		int okGround = 0;
		int liquid = 0;
		int clear = 0;
		int clearVanilla = 0;
		int nearPlayer = 0;
		int fit = 0;

		// the obstruction tests read an entity's position and bounding box,
		// so a probe reaper is moved to each sample position.
		ReaperEntity probe = ModEntities.REAPER.create(level, EntitySpawnReason.NATURAL);
		// If create returns null, the sampling loop and the report are skipped entirely.
		if (probe == null) {
			source.sendSuccess(() -> Component.literal(
				"  probe: could not construct a reaper -- no spawn analysis."
			), false);
			return;
		}

		for (int dx = -radius; dx <= radius; dx += step) {
			for (int dz = -radius; dz <= radius; dz += step) {
				int x = centre.getX() + dx;
				int z = centre.getZ() + dz;
				// The heightmap gives the first free y above the surface, so at is where the feet
				// go and at.below() is the ground block.
				int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
				BlockPos at = new BlockPos(x, y, z);
				samples++;

				// place the probe where a spawn would put the feet, so the
				// obstruction tests and the bounding box describe the same place.
				probe.snapTo(x + 0.5, y, z + 0.5, 0, 0);

				// ground the reaper may spawn on.
				boolean ground = level.getBlockState(at.below())
					.isValidSpawn(level, at.below(), ModEntities.REAPER);
				if (ground) okGround++;

				boolean wet = level.containsAnyLiquid(probe.getBoundingBox());
				if (wet) liquid++;

				// our override, and vanilla's for contrast.
				boolean free = probe.checkSpawnObstruction(level);
				if (free) clear++;

				// vanilla's test, where leaves count as blocking.
				if (level.isUnobstructed(probe)) clearVanilla++;

				// no living player within 16 blocks.
				boolean ok = !level.hasNearbyAlivePlayer(
					x + 0.5, y, z + 0.5, 16.0
				);
				// The 16.0 radius above is also the figure the report prints, so change both
				// together.
				if (!ok) nearPlayer++;

				// The vanilla obstruction result is only reported. Whether a position fits is
				// decided by the reaper's own test.
				if (ground && !wet && free && ok) fit++;
			}
		}

		// The probe was created but never added to the level here. Discard marks it removed once
		// sampling is done.
		probe.discard();

		// These are effectively final copies, because the counters were reassigned in the loop and
		// lambdas cannot capture them.
		int fSamples = samples;
		int fGround = okGround;
		int fLiquid = liquid;
		int fClear = clear;
		int fClearV = clearVanilla;
		int fNear = nearPlayer;
		int fFit = fit;

		source.sendSuccess(() -> Component.literal("== would a reaper fit here? =="), false);
		source.sendSuccess(() -> Component.literal(
			"  " + fSamples + " surface positions sampled in a " + (radius * 2) + "-block square"
		), false);
		source.sendSuccess(() -> Component.literal("  solid ground below:            " + fGround + " / " + fSamples), false);
		// Liquid and near-player are counted as failures, so the passing figure is samples minus
		// those counts.
		source.sendSuccess(() -> Component.literal("  free of liquid:                " + (fSamples - fLiquid) + " / " + fSamples), false);
		source.sendSuccess(() -> Component.literal("  VANILLA obstruction test:      " + fClearV + " / " + fSamples + "   (leaves count as blocking)"), false);
		source.sendSuccess(() -> Component.literal("  OUR obstruction test:          " + fClear + " / " + fSamples + "   (leaves allowed, logs and stone still reject)"), false);
		source.sendSuccess(() -> Component.literal("  beyond 16 blocks of a player:  " + (fSamples - fNear) + " / " + fSamples), false);
		source.sendSuccess(() -> Component.literal("  >> POSITIONS PASSING EVERY TEST: " + fFit + " / " + fSamples), false);
		// This is a plain difference of two pass counts. It goes negative if the reaper's test
		// rejects more positions than vanilla's does.
		source.sendSuccess(() -> Component.literal(
			"  >> the gap between the vanilla and our obstruction rows is what the leaf fix bought: "
				+ (fClear - fClearV) + " positions."
		), false);
	}
}
