// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
    public final Inventory f_40218_;
    private final int slot;
    public Slot(Inventory container, int slot, int x, int y) { f_40218_ = container; this.slot = slot; }
    public boolean m_5857_(ItemStack stack) { return true; }
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { f_40218_.m_6836_(slot, stack); }
    /**
     * Does nothing here; Minecraft marks the container changed.
     */
    public void m_6654_() {}
    public int m_6641_() { return 64; }
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }
    public void m_142406_(Player player, ItemStack stack) {}
}
