// Host stand-in: Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int n) { count -= n; }
    public void grow(int n) { count += n; }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (patch.containsKey(type)) return (T) patch.get(type);
        return isEmpty() ? null : item.components().get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        patch.put(type, value);
    }

    public int getMaxStackSize() {
        Integer max = get(DataComponents.MAX_STACK_SIZE);
        // Falls back to 64 when no size is found, where Minecraft falls back to 1.
        return max == null ? 64 : max;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        // Overwrites any level already set, where Minecraft keeps the higher of the two.
        enchantments.put(enchantment, level);
    }

    /** Same item, components and enchantments: the two may share one stack. */
    public boolean isSameItemSameComponents(ItemStack o) {
        return getItem() == o.getItem() && patch.equals(o.patch) && enchantments.equals(o.enchantments);
    }

    public ItemStack copy() {
        // Copies an empty stack too, where Minecraft returns EMPTY itself.
        ItemStack c = new ItemStack(item, count);
        c.patch.putAll(patch);
        c.enchantments.putAll(enchantments);
        return c;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(count + " " + getItem());
        enchantments.forEach((e, l) -> b.append(" ").append(e.unwrapKey().map(k -> k.identifier().getPath()).orElse("?")).append(" ").append(l));
        patch.values().forEach(v -> { if (!(v instanceof Integer)) b.append(" ").append(v); });
        return b.toString();
    }
}
