// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    public final Set<String> effects = new HashSet<>();
    public final List<InteractionHand> brokenItems = new ArrayList<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private InteractionHand usedHand;
    private float health = 20.0F;
    protected LivingEntity(Level level, float eyeHeight) { super(level, eyeHeight); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = health; }
    public boolean m_21224_() { return health <= 0.0F; }
    public boolean m_21023_(String effect) { return effects.contains(effect); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_6672_(InteractionHand hand) { usedHand = hand; }
    public InteractionHand m_7655_() { return usedHand; }
    public ItemStack m_21211_() { return usedHand == null ? ItemStack.f_41583_ : m_21120_(usedHand); }
    public void m_21190_(InteractionHand hand) { brokenItems.add(hand); }
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft lets a stronger hit through in this window; here any hit is refused.
        if (f_19802_ > 10) return false;
        // Any item in use blocks here; Minecraft also checks the item and the attack's direction.
        if (!m_21211_().m_41619_() && !MinecraftForge.EVENT_BUS.post(new ShieldBlockEvent(this, source, amount))) return false;
        health -= amount;
        f_19802_ = 20;
        return true;
    }
}
