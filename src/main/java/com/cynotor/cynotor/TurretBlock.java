/*
 * Keeps one boolean block state, POWERED, in step with the m_276867_ reading at the block's
 * position, setting it at placement and rechecking it on every neighbour change, while each block
 * carries a TurretBlockEntity for the turret's own data. The block only hands events on to that
 * entity. Placement passes the placer's UUID to setOwner, and use passes the entity to
 * NetworkHooks.openScreen as the menu provider. Where f_46443_ is false, a ticker forwards each
 * tick to the static TurretBlockEntity.tick.
 */
package com.cynotor.cynotor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/** The turret block: POWERED follows redstone, the placer owns it, using it opens its menu. */
public class TurretBlock extends Block implements EntityBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public TurretBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // POWERED starts false here; m_5573_ and m_6861_ then set it from the position's actual
        // reading.
        m_49959_(f_49792_.m_61090_().m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Reading the signal at placement lets a turret placed on an already powered spot start
        // powered, without waiting for a neighbour change.
        return this.m_49966_().m_61124_(POWERED, context.m_43725_().m_276867_(context.m_8083_()));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // With no placer, or with no TurretBlockEntity at pos, this method sets no owner.
        if (placer != null && level.m_7702_(pos) instanceof TurretBlockEntity turret) turret.setOwner(placer.m_20148_());
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) {
        boolean powered = level.m_276867_(pos);
        // Writes only when the reading differs from POWERED, so neighbour updates that leave the
        // signal as it was cause no block write.
        if (powered != state.m_61143_(POWERED)) level.m_7731_(pos, state.m_61124_(POWERED, powered), 3);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TurretBlockEntity turret) {
            NetworkHooks.openScreen((ServerPlayer) player, turret, pos);
        }
        // The result depends only on f_46443_, not on whether a menu was opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TurretBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Gives no ticker where f_46443_ is true or for any other type, so the unchecked cast
        // below only meets turret entities.
        if (level.f_46443_ || type != CynoTor.TURRET_BE.get()) return null;
        return (tickLevel, pos, tickState, blockEntity) -> TurretBlockEntity.tick(tickLevel, pos, tickState, (TurretBlockEntity) blockEntity);
    }
}
