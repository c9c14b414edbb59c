// Host stand-in: Brigadier's CommandDispatcher (parses a line down the command tree and runs it).
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|\\S+");
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /**
     * Returns nothing, where Brigadier returns the built node, and a second command with the same
     * literal replaces the first instead of merging its children.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(input);
        while (m.find()) tokens.add(m.group());
        Map<String, Object> args = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> children = new ArrayList<>(roots.values());
        ArgumentBuilder<S, ?> node = null;
        for (String token : tokens) {
            node = step(children, token, source, args);
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private ArgumentBuilder<S, ?> step(List<? extends ArgumentBuilder<S, ?>> children, String token, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> c : children) {
            if (c instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(token) && c.getRequirement().test(source)) return c;
        }
        CommandSyntaxException failure = null;
        // The first argument child whose type parses the token wins, where Brigadier tries every
        // matching branch and keeps the best parse.
        for (ArgumentBuilder<S, ?> c : children) {
            if (c instanceof RequiredArgumentBuilder<?, ?> r && c.getRequirement().test(source)) {
                try {
                    args.put(r.getName(), r.getType().parse(token));
                    return c;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command, see below for error");
    }
}
