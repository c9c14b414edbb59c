// Host stand-in: Minecraft's Inventory (the 36 main slots).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public Inventory() {
        for (int i = 0; i < 36; i++) items.add(ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }

    /** Merges into matching stacks, then fills empty slots; shrinks the stack by what it placed. False if some is left. */
    public boolean add(ItemStack stack) {
        for (ItemStack s : items) {
            if (stack.isEmpty()) break;
            if (!s.isEmpty() && s.isSameItemSameComponents(stack)) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                if (move > 0) {
                    s.grow(move);
                    stack.shrink(move);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                ItemStack put = stack.copy();
                put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                items.set(i, put);
                stack.shrink(put.getCount());
            }
        }
        return stack.isEmpty();
    }
}
