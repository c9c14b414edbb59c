// Host stand-in: DataFixerUpper's DataFixer (nothing is saved, so nothing is fixed).
package com.mojang.datafixers;

public interface DataFixer {
}
