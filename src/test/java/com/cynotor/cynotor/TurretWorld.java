/*
 * Gives each turret test a fresh world: the mod loads once per class, with the three modded ammo
 * ids and dirt added as plain items. Before every test the faction list is emptied, and a new
 * level gets an owner and a turret that owner placed at POS. The helpers below all build on that
 * state.
 */
package com.cynotor.cynotor;

import static host.Start.*;

import com.example.factions.faction.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

/** The mod loaded as the start does it; a level, an owner and its turret, unpowered and empty. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class TurretWorld {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final String ARROW = "minecraft:arrow";
    /**
     * Index order matters: TurretTest's damage and cooldown arrays and its one-slot-per-kind
     * insert follow it.
     */
    static final List<String> AMMO = List.of(ARROW, "primitivestart:bone_arrow", "cgm:basic_bullet", "cgm:advanced_bullet");
    ServerLevel level;
    ServerPlayer owner;
    TurretBlockEntity turret;

    @BeforeAll void loadMod() throws Exception {
        load();
        for (String id : List.of(AMMO.get(1), AMMO.get(2), AMMO.get(3), "minecraft:dirt")) registerItem(id);
    }

    @BeforeEach void setUp() {
        // FACTIONS is static and outlives the level, so it must be cleared here.
        FactionData.FACTIONS.clear();
        level = new ServerLevel();
        owner = spawn(level, new ServerPlayer(level), 0.5, 64, -4.5);
        turret = placeTurret(level, owner, POS);
    }

    /** A fresh turret, powered, with 16 ammo. */
    void arm(String ammo) {
        // Rebuilding through setUp lets one test arm several times, each time with a new level and
        // turret.
        setUp();
        level.setSignal(POS, true);
        turret.getInventory().insertItem(0, stack(ammo, 16), false);
    }

    /** Ticks once: the arrows shot, then taken away. */
    List<Arrow> shots() {
        level.tick();
        List<Arrow> arrows = level.m_45976_(Arrow.class, new AABB(POS).m_82400_(2000));
        // Discarding the collected arrows makes each call report only that tick's shots.
        arrows.forEach(Arrow::m_146870_);
        return arrows;
    }

    boolean shoots(LivingEntity target, double x) {
        // The target gets the same z as the turret's centre, so x alone sets its distance along
        // the x axis.
        spawn(level, target, x, 64, 0.5);
        return !shots().isEmpty();
    }

    static Faction faction(String name, ServerPlayer... members) {
        Faction faction = new Faction(name);
        for (ServerPlayer member : members) faction.members.add(member.m_20148_());
        FactionData.FACTIONS.add(faction);
        return faction;
    }
}
