// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public record BlockPlaceContext(Level m_43725_, Player m_43723_, InteractionHand hand, ItemStack m_43722_, BlockHitResult hit) {
    /**
     * Gives the hit block; Minecraft gives its neighbour unless replaceable.
     */
    public BlockPos m_8083_() { return hit.m_82425_(); }
}
