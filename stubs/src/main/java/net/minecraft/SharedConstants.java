// Host stand-in: Minecraft's SharedConstants.
package net.minecraft;

public final class SharedConstants {
    public static final String VERSION_STRING = "26.2";

    private SharedConstants() {}

    /** The stand-in's version is fixed: there is nothing to detect. */
    public static void tryDetectVersion() {
    }
}
