package com.soldelio.beast;

import com.soldelio.beast.entity.MerfolkEntity;
import com.soldelio.beast.entity.TenguEntity;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.soldelio.beast.neoforge.compat.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * bestidev — the diagnostic and testing kit.
 *
 *   /bestidev [on]       creative + flight + night vision + water breathing, invulnerable
 *   /bestidev off        back to survival, no flight, effects removed, vulnerable again
 *   /bestidev aggro on   invulnerable OFF — you CAN be hurt and mobs CAN target you
 *   /bestidev aggro off  mobs ignore you again, you are indestructible
 *   /bestidev village    anchor, work and path census of nearby jrhbeast creatures
 *   /bestidev delta      the same census, compared with the last stored reading
 *   /bestidev bring X    place beasts at your position
 *
 * It is OP-only.
 *
 * Damage and mob targeting are the SAME knob, setPermanentlyInvulnerable.
 * Every mob target goal checks the player's invulnerability, so an invulnerable
 * player is never a valid target and the AI leaves you entirely alone.
 */
public final class BeastDevCommand {
    /**
     * Static entry points only; never instantiated.
     */
    private BeastDevCommand() {}

    /**
     * The check sits on the root node, so every subcommand below it needs gamemaster permission.
     */
    private static final PermissionCheck OP_ONLY =
            new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER);

    /**
     * 20 ticks a second × 3600 seconds = 72,000 ticks; the "60 min" text in on() depends on this
     * value.
     */
    private static final int EFFECT_TICKS = 20 * 60 * 60;   // an hour
    /**
     * delta takes no radius argument, so it always takes its census at this radius.
     */
    private static final int DEFAULT_RADIUS = 64;

    // Last reading per source, for /bestidev delta.
    private static final Map<UUID, int[]> LAST_READING = new ConcurrentHashMap<>();
    /**
     * Game time in ticks of each stored reading, used for the "min ago" line in delta.
     */
    private static final Map<UUID, Long> LAST_TIME = new ConcurrentHashMap<>();

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("bestidev")
                    .requires(Commands.hasPermission(OP_ONLY));

            root.then(Commands.literal("on").executes(c -> on(c.getSource())));
            root.then(Commands.literal("off").executes(c -> off(c.getSource())));
            root.then(Commands.literal("aggro")
                    .then(Commands.literal("on").executes(c -> aggro(c.getSource(), true)))
                    .then(Commands.literal("off").executes(c -> aggro(c.getSource(), false))));
            // Brigadier rejects radii outside 1..256 before village runs.
            root.then(Commands.literal("village")
                    .executes(c -> village(c.getSource(), DEFAULT_RADIUS, false))
                    .then(Commands.argument("radius", IntegerArgumentType.integer(1, 256))
                            .executes(c -> village(c.getSource(),
                                    IntegerArgumentType.getInteger(c, "radius"), false))));
            // Same census as village, compared against the last stored reading.
            root.then(Commands.literal("delta")
                    .executes(c -> village(c.getSource(), DEFAULT_RADIUS, true)));
            // count is limited to 1..20; without it, one beast is placed.
            root.then(Commands.literal("bring")
                    .then(Commands.argument("type", StringArgumentType.string())
                            .executes(c -> bring(c.getSource(),
                                    StringArgumentType.getString(c, "type"), 1))
                            .then(Commands.argument("count", IntegerArgumentType.integer(1, 20))
                                    .executes(c -> bring(c.getSource(),
                                            StringArgumentType.getString(c, "type"),
                                            IntegerArgumentType.getInteger(c, "count"))))));
            // A bare /bestidev behaves exactly like /bestidev on.
            root.executes(c -> on(c.getSource()));

            dispatcher.register(root);
        });
    }

    // ===== /bestidev [on] =================================================================

    private static int on(CommandSourceStack src) throws CommandSyntaxException {
        // Throws for a source with no player, such as the console, so Brigadier reports a command
        // error.
        ServerPlayer p = src.getPlayerOrException();

        // setGameMode returns false when the player is already in that mode, which the report
        // shows as "already creative".
        boolean gm = p.setGameMode(GameType.CREATIVE);
        // The flight flags are set after the switch to creative so they hold their final values
        // whatever the mode change set.
        p.getAbilities().mayfly = true;
        p.getAbilities().flying = true;
        // Sends the changed abilities to the client; without it the client keeps its old flight
        // state.
        p.onUpdateAbilities();

        // addEffect returns false when the effect was not applied. Amplifier 0 is level I, and the
        // last two flags make it non-ambient and hide its particles.
        boolean nv = p.addEffect(new MobEffectInstance(
                MobEffects.NIGHT_VISION, EFFECT_TICKS, 0, false, false));
        boolean wb = p.addEffect(new MobEffectInstance(
                MobEffects.WATER_BREATHING, EFFECT_TICKS, 0, false, false));
        // This one flag covers both damage and mob targeting.
        p.setPermanentlyInvulnerable(true);

        say(src, "== bestidev ON ==");
        say(src, "  creative      : " + (gm ? "set" : "already creative"));
        say(src, "  flying        : " + p.getAbilities().flying);
        say(src, "  night vision  : " + (nv ? "on for 60 min" : "⚠ NOT APPLIED"));
        say(src, "  water breath  : " + (wb ? "on for 60 min" : "⚠ NOT APPLIED"));
        say(src, "  damage        : off (invulnerable=" + p.isInvulnerable() + ")");
        say(src, "  mobs target you: no -- invulnerable hides you from every targeting goal");
        say(src, "  ⚠ to test guards fighting back: /bestidev aggro on");
        say(src, "  ⚠ to go back to survival       : /bestidev off");
        return 1;
    }

    // ===== /bestidev off ==================================================================

    private static int off(CommandSourceStack src) throws CommandSyntaxException {
        ServerPlayer p = src.getPlayerOrException();

        // The flags are cleared before the switch to survival, and onUpdateAbilities runs after
        // both, so the client receives the final state once.
        p.getAbilities().flying = false;
        p.getAbilities().mayfly = false;
        boolean gm = p.setGameMode(GameType.SURVIVAL);
        p.onUpdateAbilities();

        // removeEffect returns false when the effect was not present. Effects from any source are
        // removed, not only those from on().
        boolean nv = p.removeEffect(MobEffects.NIGHT_VISION);
        boolean wb = p.removeEffect(MobEffects.WATER_BREATHING);
        p.setPermanentlyInvulnerable(false);

        say(src, "== bestidev OFF ==");
        say(src, "  survival      : " + (gm ? "set" : "already survival"));
        say(src, "  flying        : " + p.getAbilities().flying);
        say(src, "  night vision  : " + (nv ? "removed" : "was not on"));
        say(src, "  water breath  : " + (wb ? "removed" : "was not on"));
        say(src, "  damage        : ON (invulnerable=" + p.isInvulnerable() + ")");
        say(src, "  ⚠ you can be hurt and targeted again");
        return 1;
    }

    // ===== /bestidev aggro on|off =========================================================

    /**
     * Damage and targeting are one flag, and the report says so.
     */
    private static int aggro(CommandSourceStack src, boolean on) throws CommandSyntaxException {
        ServerPlayer p = src.getPlayerOrException();
        // Inverted on purpose: aggro on means not invulnerable.
        p.setPermanentlyInvulnerable(!on);

        say(src, "== bestidev aggro " + (on ? "ON" : "OFF") + " ==");
        say(src, "  invulnerable  : " + p.isInvulnerable());
        say(src, "  mobs target you: " + (on ? "YES" : "no"));
        say(src, "  ⚠ damage follows the same flag -- aggro on means you can be hurt");
        return 1;
    }

    // ===== /bestidev village [radius] =====================================================

    /**
     * For each jrhbeast creature near the source: whether it has an anchor at all,
     * whether it is still inside it, whether it is working, and whether it is stuck
     * on a path. The reading is stored so /bestidev delta can compare against it.
     */
    private static int village(CommandSourceStack src, int radius, boolean delta) {
        ServerLevel level = src.getLevel();
        Vec3 at = src.getPosition();
        // This is a cube of side 2 × radius, so the vertical reach equals the horizontal.
        AABB box = new AABB(
                at.x - radius, at.y - radius, at.z - radius,
                at.x + radius, at.y + radius, at.z + radius);

        List<Mob> all = level.getEntitiesOfClass(Mob.class, box);

        int total = 0;
        int anchored = 0;
        int noAnchor = 0;
        int beyondH = 0;   // outside the horizontal radius
        int aboveV = 0;    // right column, wrong storey
        int working = 0;   // running a work goal
        int stuck = 0;     // holding a path and not moving on it
        Map<String, Integer> byType = new TreeMap<>();

        for (Mob m : all) {
            // Only the namespace prefix identifies a beast; every other mob in the box is skipped.
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(m.getType()).toString();
            if (!id.startsWith("jrhbeast:")) continue;
            total++;
            // The TreeMap keys on the path without the namespace, so types print in alphabetical
            // order.
            byType.merge(id.substring("jrhbeast:".length()), 1, Integer::sum);

            BlockPos a = anchorOf(m);
            if (a == null) {
                noAnchor++;
            } else {
                // The +0.5 measures from the anchor block's centre. Y has no offset, so dv is
                // taken from the block's bottom face. Example: a beast at x 13.5, z 10.5 with its
                // anchor at (10, _, 10) gives dh = 3.
                double dh = Math.hypot(m.getX() - (a.getX() + 0.5), m.getZ() - (a.getZ() + 0.5));
                double dv = Math.abs(m.getY() - a.getY());
                int rh = radiusH(m);
                int rv = radiusV(m);
                // A radius of 0 or less turns that test off. The horizontal test wins, so a beast
                // outside on both axes counts only as beyondH. Each anchored beast lands in
                // exactly one bucket.
                if (rh > 0 && dh > rh) beyondH++;
                else if (rv > 0 && dv > rv) aboveV++;
                else anchored++;
            }

            // Counted independently of the anchor buckets.
            if (isWorking(m)) working++;

            // Standing still only counts as stuck while the navigation still holds an
            // unfinished path.
            PathNavigation nav = m.getNavigation();
            // A squared horizontal speed under 1e-6 means less than 0.001 blocks per tick.
            boolean still = m.getDeltaMovement().horizontalDistanceSqr() < 0.000001;
            if (still && nav.getPath() != null && !nav.isDone()) stuck++;
        }

        say(src, "== bestidev village -- radius " + radius + " ==");
        say(src, "  jrhbeast creatures : " + total);
        for (Map.Entry<String, Integer> e : byType.entrySet()) {
            say(src, "     " + e.getValue() + "  " + e.getKey());
        }
        say(src, "  at their anchor    : " + anchored);
        say(src, "  beyond it (flat)   : " + beyondH);
        say(src, "  above/below it     : " + aboveV);
        say(src, "  no anchor yet      : " + noAnchor);

        // Off shift and broken look the same from outside -- a beast standing still --
        // so the work window is shown next to the working count.
        long workFrom = 2000L, workUntil = 9000L;
        // Position within a 24000-tick cycle of game time. Example: 50,000 gives 2,000, the first
        // tick of the window.
        long dayTime = level.getGameTime() % 24000L;
        // The window is half-open: tick 9000 is already closed.
        boolean windowOpen = dayTime >= workFrom && dayTime < workUntil;
        say(src, "  time of day        : " + dayTime + " of 24000");
        say(src, "  work window        : " + workFrom + "-" + workUntil + "  -> "
                + (windowOpen ? "OPEN" : "⚠ CLOSED, they are off shift"));
        say(src, "  working now        : " + working
                + (windowOpen ? "" : "   ⚠ zero is EXPECTED while the window is closed"));
        say(src, "  holding a path but not moving : " + stuck);

        // ---- What has CHANGED since the last reading for this source
        int[] now = { total, anchored, beyondH, aboveV, noAnchor, working, stuck };

        // The previous reading is read here, before the store below overwrites it.
        if (delta) {
            UUID key = keyOf(src);
            int[] was = LAST_READING.get(key);
            Long when = LAST_TIME.get(key);

            if (was == null) {
                say(src, "  ⚠ NO PREVIOUS READING -- run /bestidev delta again later to compare");
            } else {
                // Ticks / 20 / 60 with integer division. Example: 3,000 ticks is 150 s, so 2 min.
                // -1 means no time was stored and suppresses the minutes.
                long mins = when == null ? -1 : (level.getGameTime() - when) / 20 / 60;
                say(src, "  -- change since the last reading"
                        + (mins >= 0 ? ", " + mins + " min ago --" : " --"));
                // These labels must stay in the same order as the buckets in now.
                String[] names = { "total", "at anchor", "beyond (flat)",
                        "above/below", "no anchor", "working", "path but still" };
                boolean any = false;
                for (int i = 0; i < now.length; i++) {
                    // was always came from this method, so it has the same length as now.
                    int d = now[i] - was[i];
                    if (d != 0) any = true;
                    if (d != 0) say(src, "     " + names[i] + " : " + (d > 0 ? "+" : "") + d);
                }
                if (!any) say(src, "     ⚠ NOTHING CHANGED. Every bucket is the same number.");
            }
        }

        // Every run, village or delta, replaces the stored reading, so delta compares with the
        // previous run of either command from the same source.
        LAST_READING.put(keyOf(src), now);
        LAST_TIME.put(keyOf(src), level.getGameTime());
        if (!delta) say(src, "  ⚠ reading stored -- run /bestidev delta later to see what changed");
        return total;
    }

    /** Anchor of the beast classes that carry one. */
    private static BlockPos anchorOf(Mob m) {
        // Only these two classes carry an anchor; every other beast counts as "no anchor".
        if (m instanceof MerfolkEntity mf) return mf.getAnchorPos();
        if (m instanceof TenguEntity tg) return tg.getAnchorPos();
        return null;
    }

    /**
     * 0 for other classes, which village treats as no horizontal limit.
     */
    private static int radiusH(Mob m) {
        if (m instanceof MerfolkEntity mf) return mf.getAnchorRadius();
        if (m instanceof TenguEntity tg) return tg.getAnchorRadius();
        return 0;
    }

    private static int radiusV(Mob m) {
        if (m instanceof MerfolkEntity mf) return mf.getAnchorRadiusY();
        if (m instanceof TenguEntity tg) return tg.getAnchorRadiusY();
        return 0;
    }

    /**
     * Is any work goal currently RUNNING? Goals are matched by class name, read off
     * the goal selector found by reflection.
     */
    private static boolean isWorking(Mob m) {
        try {
            Field f = null;
            // Walks up the class hierarchy because the field can be declared on a superclass. The
            // loop stops at the first match.
            for (Class<?> c = m.getClass(); c != null && f == null; c = c.getSuperclass()) {
                try { f = c.getDeclaredField("goalSelector"); } catch (NoSuchFieldException ignored) {}
            }
            if (f == null) return false;
            // The field is not public. Any refusal here is caught below and counts as not working.
            f.setAccessible(true);
            Object sel = f.get(m);
            if (!(sel instanceof GoalSelector gs)) return false;
            // Only goals that are running right now count.
            for (WrappedGoal w : gs.getAvailableGoals()) {
                if (!w.isRunning()) continue;
                String n = w.getGoal().getClass().getSimpleName();
                // Matches on a substring of the simple class name; a goal class named otherwise is
                // not counted.
                if (n.contains("WorkAtJob") || n.contains("WorkGoal")) return true;
            }
        } catch (Throwable ignored) {
            // any reflection failure just counts as not working
        }
        return false;
    }

    // ===== /bestidev bring <type> [count] =================================================

    /**
     * Spawn beasts of the given type at the source's position. A bare name is taken
     * from the jrhbeast namespace.
     */
    private static int bring(CommandSourceStack src, String name, int count) {
        ServerLevel level = src.getLevel();
        // A name with no colon is looked up in the jrhbeast namespace.
        String full = name.contains(":") ? name : "jrhbeast:" + name;
        EntityType<?> type = null;
        // A linear scan that compares string ids; entries with a null key are skipped.
        for (EntityType<?> t :
                BuiltInRegistries.ENTITY_TYPE) {
            Object k = BuiltInRegistries.ENTITY_TYPE.getKey(t);
            if (k != null && k.toString().equals(full)) { type = t; break; }
        }
        if (type == null) {
            say(src, "⚠ no entity type " + full + " -- try /bestidev bring lizardman");
            return 0;
        }

        Vec3 at = src.getPosition();
        // containing floors each coordinate to the block the source stands in.
        BlockPos where = BlockPos.containing(at);
        int made = 0;
        for (int i = 0; i < count; i++) {
            // spawn returns null when placement is refused; each null shows up in the "refused"
            // line.
            Entity e = type.spawn(level, where,
                    EntitySpawnReason.COMMAND);
            if (e != null) made++;
        }
        say(src, "== bestidev bring ==");
        say(src, "  asked for : " + count + " x " + full);
        say(src, "  placed    : " + made + (made < count ? "  ⚠ SOME REFUSED TO SPAWN" : ""));
        say(src, "  at        : " + where.toShortString());
        // The command result is the number placed, 0 when none were.
        return made;
    }

    private static UUID keyOf(CommandSourceStack src) {
        Entity e = src.getEntity();
        // Every source without an entity, such as the console, shares this one key, so their
        // readings overwrite each other.
        return e == null ? new UUID(0, 0) : e.getUUID();
    }

    // ===== shared =====

    private static void say(CommandSourceStack src, String line) {
        // false keeps these lines from being broadcast to other operators.
        src.sendSuccess(() -> Component.literal(line), false);
    }
}
