// Host stand-in: Minecraft's dedicated server Main: each line of standard input runs as a command.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.neoforged.api.distmarker.Dist;

public final class Main {
    private Main() {}

    /** Options: --biome <id> (default minecraft:plains), --console (lines run as the server console, with no player). */
    public static void main(String[] args) throws Exception {
        String biome = "minecraft:plains";
        boolean console = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--biome" -> biome = args[++i];
                case "--console" -> console = true;
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        MinecraftServer server = MinecraftServer.start(Dist.DEDICATED_SERVER, biome);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            server.runCommand(line.trim(), console);
        }
        System.out.println("[server] end of input, stopping");
    }
}
