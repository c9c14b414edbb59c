// Host stand-in: Minecraft's DataFixers.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DataFixer;

public final class DataFixers {
    /**
     * An empty fixer, unlike Minecraft's, which holds the version fixes.
     */
    private static final DataFixer DATA_FIXER = new DataFixer() {};

    private DataFixers() {}

    public static DataFixer getDataFixer() {
        return DATA_FIXER;
    }
}
