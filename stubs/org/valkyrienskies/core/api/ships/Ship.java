// Stand-in for Valkyrien Skies' Ship: a box of blocks placed in the world by its transform.
package org.valkyrienskies.core.api.ships;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

import org.valkyrienskies.core.api.ships.properties.*;

public record Ship(Level level, BlockPos min, BlockPos max, ShipTransform getTransform) {
    public boolean manages(Level level, BlockPos pos) {
        return this.level == level
                && pos.m_123341_() >= min.m_123341_() && pos.m_123341_() <= max.m_123341_()
                && pos.m_123342_() >= min.m_123342_() && pos.m_123342_() <= max.m_123342_()
                && pos.m_123343_() >= min.m_123343_() && pos.m_123343_() <= max.m_123343_();
    }
}