// Stand-in for Minecraft 1.20.1's Inventory, which can't be had here: 36 slots of item stacks.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public ItemStack m_8016_(int slot) {
        ItemStack removed = items[slot];
        items[slot] = ItemStack.f_41583_;
        return removed;
    }

    /** Puts the stack into the first empty slot; false when the inventory is full. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == ItemStack.f_41583_) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
