// Stand-in for Forge's SlotItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;
    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.index = index;
    }
    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }
    @Override public ItemStack m_7993_() { return handler.getStackInSlot(index); }
    /**
     * Casts the handler, so only an ItemStackHandler works here, while Forge accepts any
     * modifiable handler.
     */
    @Override public void m_5852_(ItemStack stack) { ((ItemStackHandler) handler).setStackInSlot(index, stack); }
    @Override public void m_6654_() {}
    @Override public int m_6641_() { return handler.getSlotLimit(index); }
}
