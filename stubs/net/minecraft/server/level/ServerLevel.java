// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public final List<String> particles = new ArrayList<>();
    public ServerLevel() { super(false); }
    /**
     * Returns count; Minecraft returns players reached.
     */
    public int m_8767_(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) particles.add(type);
        return count;
    }
}
