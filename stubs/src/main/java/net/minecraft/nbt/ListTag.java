// Host stand-in: Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Set and remove throw UnsupportedOperationException here, while Minecraft's ListTag supports
 * both.
 */
public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }
    public void add(int i, Tag tag) { list.add(i, tag); }

    public Optional<CompoundTag> getCompound(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
    }

    public int getIntOr(int i, int fallback) {
        return i >= 0 && i < size() ? get(i).asInt().orElse(fallback) : fallback;
    }
}
