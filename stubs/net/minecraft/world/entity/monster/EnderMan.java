// Stand-in for Minecraft's EnderMan.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class EnderMan extends Mob implements Enemy {
    public EnderMan(Level level) { super(level, 2.55F); }
}