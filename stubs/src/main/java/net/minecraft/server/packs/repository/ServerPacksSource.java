// Host stand-in: Minecraft's ServerPacksSource (the vanilla data pack, served from the stand-in's own resources).
package net.minecraft.server.packs.repository;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PathPackResources;

public final class ServerPacksSource {
    private ServerPacksSource() {}

    /** The vanilla pack: the stand-in's class path root (a folder or its jar). */
    public static VanillaPack createVanillaPackSource() {
        try {
            Path p = Path.of(ServerPacksSource.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path root = Files.isDirectory(p) ? p : FileSystems.newFileSystem(p).getPath("/");
            return new VanillaPack(new PathPackResources(
                    new PackLocationInfo("vanilla", Component.literal("Vanilla"), PackSource.BUILT_IN, Optional.empty()), root));
        } catch (Exception e) {
            throw new IllegalStateException("vanilla pack not found", e);
        }
    }

    public record VanillaPack(PackResources fullResources) {
    }
}
