// Host stand-in: Minecraft's SharedConstants.
package net.minecraft;

public final class SharedConstants {
    public static final String VERSION_STRING = "26.2";
    private static boolean detected;

    private SharedConstants() {}

    public static void tryDetectVersion() {
        detected = true;
    }

    public static boolean versionDetected() {
        return detected;
    }
}
