// Host stand-in: Minecraft's Commands: the dispatcher, the few game commands a try needs, and NeoForge's command event.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Commands {
    public static final PermissionCheck LEVEL_GAMEMASTERS = new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandSelection selection, CommandBuildContext context) {
        registerGameCommands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(PermissionCheck check) {
        return source -> check.check(source.permissions());
    }

    /** Runs one typed line; a leading slash is optional. Errors go back to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    private void registerGameCommands() {
        dispatcher.register(literal("tp").requires(hasPermission(LEVEL_GAMEMASTERS))
                .then(argument("x", IntegerArgumentType.integer()).then(argument("y", IntegerArgumentType.integer())
                        .then(argument("z", IntegerArgumentType.integer()).executes(c -> {
                            BlockPos p = pos(c, "");
                            // Yaw and pitch are reset to 0 here, unlike Minecraft's tp given only
                            // a position, which keeps the player's current facing.
                            c.getSource().getPlayerOrException().snapTo(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, 0, 0);
                            c.getSource().getLevel().loadChunksAround(p, ServerLevel.VIEW_DISTANCE);
                            c.getSource().sendSuccess(() -> Component.literal("Teleported to " + p.toShortString()), false);
                            return 1;
                        })))));
        dispatcher.register(literal("setblock").requires(hasPermission(LEVEL_GAMEMASTERS))
                .then(argument("x", IntegerArgumentType.integer()).then(argument("y", IntegerArgumentType.integer())
                        .then(argument("z", IntegerArgumentType.integer()).then(argument("block", StringArgumentType.string())
                                .executes(c -> fill(c, pos(c, ""), pos(c, ""))))))));
        dispatcher.register(literal("fill").requires(hasPermission(LEVEL_GAMEMASTERS))
                .then(argument("x1", IntegerArgumentType.integer()).then(argument("y1", IntegerArgumentType.integer())
                        .then(argument("z1", IntegerArgumentType.integer()).then(argument("x2", IntegerArgumentType.integer())
                                .then(argument("y2", IntegerArgumentType.integer()).then(argument("z2", IntegerArgumentType.integer())
                                        .then(argument("block", StringArgumentType.string())
                                                .executes(c -> fill(c, pos(c, "1"), pos(c, "2")))))))))));
        dispatcher.register(literal("tick").requires(hasPermission(LEVEL_GAMEMASTERS))
                .then(literal("step").executes(c -> step(c.getSource(), 1))
                        .then(argument("time", IntegerArgumentType.integer(1, 1000000))
                                .executes(c -> step(c.getSource(), IntegerArgumentType.getInteger(c, "time"))))));
    }

    private static BlockPos pos(CommandContext<CommandSourceStack> c, String suffix) {
        return new BlockPos(IntegerArgumentType.getInteger(c, "x" + suffix), IntegerArgumentType.getInteger(c, "y" + suffix),
                IntegerArgumentType.getInteger(c, "z" + suffix));
    }

    /**
     * Unlike Minecraft, the block argument is only an id placed in its default state, with no
     * properties or data. There is also no volume limit, and changing 0 blocks still reports
     * success instead of failing.
     */
    private static int fill(CommandContext<CommandSourceStack> c, BlockPos a, BlockPos b) throws CommandSyntaxException {
        Identifier id = Identifier.parse(StringArgumentType.getString(c, "block"));
        if (BuiltInRegistries.BLOCK.get(id).isEmpty()) throw new CommandSyntaxException("Unknown block type '" + id + "'");
        BlockState state = BuiltInRegistries.BLOCK.getValue(id).defaultBlockState();
        ServerLevel level = c.getSource().getLevel();
        int n = 0;
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
            for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
                for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
                    if (level.setBlock(new BlockPos(x, y, z), state, 3)) n++;
        int placed = n;
        c.getSource().sendSuccess(() -> Component.literal("Successfully filled " + placed + " block(s) with " + id), false);
        return placed;
    }

    private static int step(CommandSourceStack source, int ticks) {
        // All ticks run at once inside the command here. Minecraft's tick step instead works on a
        // frozen game and lets the server loop run that many later ticks.
        for (int i = 0; i < ticks; i++) source.getLevel().tick();
        source.sendSuccess(() -> Component.literal("Stepped " + ticks + " tick(s); game time " + source.getLevel().getGameTime()), false);
        return ticks;
    }

    public enum CommandSelection {
        ALL, DEDICATED, INTEGRATED
    }
}
