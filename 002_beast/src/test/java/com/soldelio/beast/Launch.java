package com.soldelio.beast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Runs a main of the built mod in a JVM of its own, from 002_beast, as a user does. */
public final class Launch {

    private static final Path BUILT = Path.of("target/classes").toAbsolutePath();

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

    /** Runs {@code main} with the test class path; {@code classes}, if given, stands in for the built classes. */
    public static Result run(Path classes, String stdin, String... mainAndArgs) throws Exception {
        return runIn(null, classes, stdin, mainAndArgs);
    }

    /** The same, run from the folder {@code dir} (null: from 002_beast). */
    public static Result runIn(Path dir, Path classes, String stdin, String... mainAndArgs) throws Exception {
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                classes == null ? cp : cp.replace(BUILT.toString(), classes.toString())));
        cmd.addAll(List.of(mainAndArgs));
        Process p = new ProcessBuilder(cmd).directory(dir == null ? null : dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(stdin.getBytes());
        }
        String out = new String(p.getInputStream().readAllBytes());
        return new Result(p.waitFor(), out);
    }

    /** A copy of the built classes and resources, for a run that changes what ships. */
    public static Path copyOfBuild() throws IOException {
        Path copy = Files.createTempDirectory("jrhbeast-build");
        try (Stream<Path> walk = Files.walk(BUILT)) {
            for (Path p : walk.toList()) {
                Path to = copy.resolve(BUILT.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        return copy;
    }

    /**
     * The server stand-in fed the given lines, as a build of the given version: a copy of the build
     * whose mods.toml holds that version, whatever version this build was made with.
     */
    public static Result server(String version, String lines, String... args) throws Exception {
        Path build = copyOfBuild();
        Path toml = build.resolve("META-INF/neoforge.mods.toml");
        Files.writeString(toml, Files.readString(toml).replaceFirst("version = \"[^\"]*\"", "version = \"" + version + "\""));
        List<String> main = new ArrayList<>(List.of("net.minecraft.server.Main"));
        main.addAll(List.of(args));
        return run(build, lines, main.toArray(String[]::new));
    }
}
