// Host stand-in: Brigadier's StringArgumentType (a string that may be quoted).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record StringArgumentType(boolean quotable) implements ArgumentType<String> {

    public static StringArgumentType string() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Strips the quotes without handling backslash escapes, which Brigadier's quoted strings
        // allow.
        if (quotable && token.length() >= 2 && token.startsWith("\"") && token.endsWith("\"")) return token.substring(1, token.length() - 1);
        for (char c : token.toCharArray()) {
            boolean allowed = c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
            if (!allowed) throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at '" + token + "'");
        }
        return token;
    }
}
