// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final Level level;
    private final float eyeHeight;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private boolean removed, glowing;
    public int f_19797_, f_19802_;
    protected Entity(Level level, float eyeHeight) { this.level = level; this.eyeHeight = eyeHeight; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public Set<String> m_19880_() { return tags; }
    /**
     * No 1024-tag limit here, unlike Minecraft.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 m_20182_() { return position; }
    /**
     * Returns the current position, with none of Minecraft's interpolation from the last tick.
     */
    public Vec3 m_20318_(float partialTick) { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public float m_20192_() { return eyeHeight; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public void m_146915_(boolean glowing) { this.glowing = glowing; }
    public boolean m_142038_() { return glowing; }
    public DamageSources m_269291_() { return new DamageSources(); }
}
