// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;
    protected PlayerInteractEvent(Player player, BlockPos pos) { this.player = player; this.pos = pos; }
    public Player getEntity() { return player; }
    public Level getLevel() { return player.m_9236_(); }
    public BlockPos getPos() { return pos; }
    /**
     * Always the main hand here, while Forge's event gives the stack in the hand that fired it.
     */
    public ItemStack getItemStack() { return player.m_21120_(InteractionHand.MAIN_HAND); }
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, pos); }
    }
}
