// Stand-in for Minecraft's Explosion: its centre and the blocks to break.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public record Explosion(Vec3 getPosition, List<BlockPos> m_46081_) {}