// Stand-in for Forge's ExplosionEvent.
package net.minecraftforge.event.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

public class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;
    public ExplosionEvent(Level level, Explosion explosion) { this.level = level; this.explosion = explosion; }
    public Level getLevel() { return level; }
    public Explosion getExplosion() { return explosion; }
    public static class Detonate extends ExplosionEvent {
        public Detonate(Level level, Explosion explosion) { super(level, explosion); }
        public List<BlockPos> getAffectedBlocks() { return getExplosion().m_46081_(); }
    }
}