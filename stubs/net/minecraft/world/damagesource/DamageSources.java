// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;

public class DamageSources {
    /**
     * The owner is ignored here.
     */
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource(arrow); }
}
