// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.*;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, double x, double y, double z) { super(level, x, y, z); }
}