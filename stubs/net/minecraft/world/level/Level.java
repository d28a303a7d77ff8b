// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public class Level {
    public enum ExplosionInteraction { NONE, BLOCK }
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new Random()::nextFloat;
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> signals = new HashSet<>();
    protected Level(boolean clientSide) { f_46443_ = clientSide; }
    public BlockState m_8055_(BlockPos pos) { return blocks.get(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Flags are ignored and no neighbours are updated; Minecraft also returns false when the state
     * is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = state == null ? blocks.remove(pos) : blocks.put(pos, state);
        if (old != null && (state == null || old.m_60734_() != state.m_60734_())) blockEntities.remove(pos);
        if (state != null && !blockEntities.containsKey(pos) && state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.m_142339_(this);
            blockEntities.put(pos, blockEntity);
        }
        return state != null || old != null;
    }
    /**
     * dropBlock is ignored, so nothing drops, unlike Minecraft.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_7731_(pos, null, 3); }
    /**
     * Reads only the flag setSignal stores at pos; Minecraft checks power from the six neighbours.
     */
    public boolean m_276867_(BlockPos pos) { return signals.contains(pos); }
    public void setSignal(BlockPos pos, boolean on) {
        if (on) signals.add(pos); else signals.remove(pos);
        BlockState state = m_8055_(pos);
        if (state != null) state.m_60734_().m_6861_(state, this, pos, state.m_60734_(), pos, false);
    }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public Player m_46003_(UUID uuid) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.m_213877_() && player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && box.m_82390_(entity.m_20182_())) found.add(type.cast(entity));
        }
        return found;
    }
    /**
     * Treats each stored block as a full cube, sampling every 0.05 blocks; Minecraft traces exact
     * shapes.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 path = context.to.m_82546_(context.from);
        for (double done = 0; done <= 1; done += 0.05 / path.m_82553_()) {
            Vec3 point = context.from.m_82549_(path.m_82490_(done));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (blocks.containsKey(pos)) return new BlockHitResult(point, Direction.UP, pos, false);
        }
        return BlockHitResult.m_82426_(context.to, Direction.UP, null);
    }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    /**
     * Breaks stored blocks whose centres lie within radius, without Minecraft's block resistance
     * or entity damage.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(new Vec3(x, y, z), new ArrayList<>());
        if (interaction != ExplosionInteraction.NONE) {
            for (BlockPos pos : blocks.keySet()) {
                if (pos.m_203198_(x, y, z) <= radius * radius) explosion.m_46081_().add(pos);
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion));
        for (BlockPos pos : explosion.m_46081_()) m_46961_(pos, true);
        return explosion;
    }
    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = blockEntity.m_58899_();
            BlockState state = m_8055_(pos);
            if (blockEntities.get(pos) != blockEntity || !(state.m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, pos, state, blockEntity);
        }
        for (Entity entity : entities) entity.f_19797_++;
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.f_36096_ != null) player.f_36096_.m_38946_();
        }
    }
}
