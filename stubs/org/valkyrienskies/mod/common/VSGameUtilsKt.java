// Stand-in for Valkyrien Skies' VSGameUtilsKt.
package org.valkyrienskies.mod.common;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import org.valkyrienskies.core.api.ships.*;

public class VSGameUtilsKt {
    public static final List<Ship> SHIPS = new ArrayList<>();
    public static Ship getShipManagingPos(Level level, BlockPos pos) {
        // Gives the first listed ship whose box holds the position, where Valkyrien Skies looks
        // the position's chunk up instead.
        for (Ship ship : SHIPS) {
            if (ship.manages(level, pos)) return ship;
        }
        return null;
    }
}
