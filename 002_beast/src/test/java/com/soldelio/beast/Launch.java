package com.soldelio.beast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Runs a main of the built mod in a JVM of its own, from 002_beast, as a user does. */
public final class Launch {

    private Launch() {
    }

    /** A finished run: its exit code and everything it printed. */
    public record Result(int exit, String out) {

        /** What the server printed for one typed line, up to the next line's echo. */
        public String after(String line) {
            int i = out.indexOf("> " + line + "\n");
            if (i < 0) throw new AssertionError(line + " was not run:\n" + out);
            int from = i + line.length() + 3;
            int to = out.indexOf("\n> ", from - 1);
            return out.substring(from, to < 0 ? out.indexOf("[server] end of input") : to).trim();
        }
    }

    /** Runs {@code main} with the test class path, {@code firstOnClassPath} (if any) put before it. */
    public static Result run(String firstOnClassPath, String stdin, String... mainAndArgs) throws Exception {
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                firstOnClassPath == null ? cp : firstOnClassPath + File.pathSeparator + cp));
        cmd.addAll(List.of(mainAndArgs));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(stdin.getBytes());
        }
        String out = new String(p.getInputStream().readAllBytes());
        return new Result(p.waitFor(), out);
    }

    /**
     * The server stand-in fed the given lines, as a build of the given version: a mods.toml of that
     * version goes first on the class path, and the loader takes the first jrhbeast it finds for the
     * version (DevTools reads it there), whatever version this build was made with.
     */
    public static Result server(String version, String lines, String... args) throws Exception {
        Path dir = Files.createTempDirectory("jrhbeast-version");
        Files.createDirectories(dir.resolve("META-INF"));
        Files.writeString(dir.resolve("META-INF/neoforge.mods.toml"), "modId = \"jrhbeast\"\nversion = \"" + version + "\"\n");
        List<String> main = new ArrayList<>(List.of("net.minecraft.server.Main"));
        main.addAll(List.of(args));
        return run(dir.toString(), lines, main.toArray(String[]::new));
    }
}
