// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.*;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED }
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    protected AbstractArrow(Level level, double x, double y, double z) {
        super(level, 0.13F);
        m_6034_(x, y, z);
    }
    public void m_36781_(double baseDamage) { this.baseDamage = baseDamage; }
    public double m_36789_() { return baseDamage; }
    /**
     * Dropped here; Minecraft stores the pierce level.
     */
    public void m_36767_(byte pierceLevel) {}
}
