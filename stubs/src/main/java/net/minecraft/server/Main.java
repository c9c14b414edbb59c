// Host stand-in: Minecraft's dedicated server Main: each line of standard input runs as a command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;

public final class Main {
    private Main() {}

    /**
     * Options: --biome <id> (default minecraft:plains); --structure <id> <x> <z> (a structure start there, repeatable);
     * --console (lines run as the server console, with no player).
     */
    public static void main(String[] args) throws Exception {
        String biome = "minecraft:plains";
        boolean console = false;
        List<String[]> structures = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--biome" -> biome = args[++i];
                case "--console" -> console = true;
                case "--structure" -> structures.add(new String[] {args[++i], args[++i], args[++i]});
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        MinecraftServer server = MinecraftServer.start(Dist.DEDICATED_SERVER, biome);
        for (String[] s : structures) server.placeStructure(Identifier.parse(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.runCommand(line.trim(), console);
        }
        System.out.println("[server] end of input, stopping");
    }
}
