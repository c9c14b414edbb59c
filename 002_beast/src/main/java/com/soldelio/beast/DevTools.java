package com.soldelio.beast;

import net.neoforged.fml.ModList;

/**
 * Single gate for everything dev-only. It is ON when the mod's version contains
 * {@code -dev}, and OFF otherwise.
 */
public final class DevTools {

    private DevTools() {
    }

    /**
     * Evaluated once, at class load, so changing the version needs a restart. For example,
     * "1.2.0-dev" turns dev tools on and "1.2.0" leaves them off. A missing mod container also
     * counts as off.
     */
    private static final boolean ENABLED = ModList.get()
            .getModContainerById(JrhBeast.MOD_ID)
            .map(c -> c.getModInfo().getVersion().toString().contains("-dev"))
            .orElse(false);

    public static boolean enabled() {
        return ENABLED;
    }

    /** The mod's version string straight from its metadata, or "unknown" if the mod is not found. */
    public static String version() {
        // Unlike ENABLED, this is looked up again on every call.
        return ModList.get().getModContainerById(JrhBeast.MOD_ID)
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("unknown");
    }
}
