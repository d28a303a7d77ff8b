// Stand-in for Forge's ItemStackHandler.
package net.minecraftforge.items;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;
    public ItemStackHandler(int size) { setSize(size); }
    public void setSize(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; onContentsChanged(slot); }
    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack there = stacks[slot];
        if (!there.m_41619_() && !ItemStack.m_150942_(stack, there)) return stack;
        int amount = Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - there.m_41613_());
        if (amount <= 0) return stack;
        if (!simulate) {
            if (there.m_41619_()) stacks[slot] = stack.m_41777_().m_41620_(amount);
            else there.m_41769_(amount);
            onContentsChanged(slot);
        }
        return amount == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_41777_().m_41620_(stack.m_41613_() - amount);
    }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Ignores simulate and always removes items, unlike Forge, which changes the slot only
        // when not simulating.
        ItemStack taken = stacks[slot].m_41620_(amount);
        onContentsChanged(slot);
        return taken;
    }
    protected void onContentsChanged(int slot) {}
    /**
     * Saves the slots under Size and Slot keys plus an index, while Forge stores an Items list, so
     * saved data differs in shape.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].m_41619_()) tag.m_128365_("Slot" + i, stacks[i].m_41739_(new CompoundTag()));
        }
        return tag;
    }
    public void deserializeNBT(CompoundTag tag) {
        setSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.length);
        for (int i = 0; i < stacks.length; i++) {
            if (tag.m_128441_("Slot" + i)) stacks[i] = ItemStack.m_41712_(tag.m_128469_("Slot" + i));
        }
    }
}
