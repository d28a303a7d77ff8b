// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory(this);
    protected GameType gameMode = GameType.SURVIVAL;
    protected Player(Level level) { super(level, 1.62F); }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
}