// Stand-in for Forge's ShieldBlockEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.*;

public class ShieldBlockEvent extends Event {
    private final LivingEntity blocker;
    private final DamageSource source;
    /**
     * The blocked amount is dropped, unlike Forge's event, which exposes it.
     */
    public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blocked) { this.blocker = blocker; this.source = source; }
    public LivingEntity getEntity() { return blocker; }
    public DamageSource getDamageSource() { return source; }
}
