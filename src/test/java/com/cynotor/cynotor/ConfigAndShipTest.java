/*
 * Checks what only a load with a config file and valkyrienskies present can show: TOML values
 * reaching the turret, clamped where out of bounds, and aiming from a ship's world position. The
 * file exists only around load(), which runs once for the class under TurretWorld's PER_CLASS
 * lifecycle.
 */
package com.cynotor.cynotor;

import static host.Start.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cynotor.cynotor.config.TurretConfig;
import java.nio.file.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4d;
import org.junit.jupiter.api.*;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

/** A host with a config file and Valkyrien Skies, both read once as the mod loads. */
class ConfigAndShipTest extends TurretWorld {
    @BeforeAll @Override void loadMod() throws Exception {
        Path file = Files.createDirectories(Path.of("config")).resolve("cynotor-common.toml");
        Files.writeString(file, """
                ["Turret Settings"]
                turretRange = 20
                turretHealth = 5000
                turretInventorySize = 3
                projectileSpeed = "fast"
                ["Turret Settings"."Ammo Base Damage"]
                damageArrow = 2
                """);
        try {
            load("valkyrienskies");
        } finally {
            // Deleting in finally removes the file even when loading throws.
            Files.delete(file);
        }
    }

    @Test void turretUsesTheConfigFileWithinBounds() {
        // 5000 in the file reads back as 1000, so 1000 is the bound.
        assertEquals(1000, TurretConfig.COMMON.turretHealth.get());
        assertEquals(3, turret.getInventory().getSlots());
        arm(ARROW);
        // With turretRange 20, a zombie 22 blocks away on x gets no shot and one 18 away does.
        assertFalse(shoots(new Zombie(level), 22.5));
        spawn(level, new Zombie(level), 18.5, 64, 0.5);
        var arrow = shots().get(0);
        assertEquals(2.0, arrow.m_36789_());
        // The unparseable "fast" leaves the speed at 10, the value TurretTest's aim check also
        // expects.
        assertEquals(10.0, arrow.m_20184_().m_82553_(), 1e-9);
    }

    @Test void turretOnAShipAimsFromWhereTheShipIs() {
        BlockPos onShip = new BlockPos(1000, 64, 1000);
        // The transform moves x by -900 and z by -1000, so the turret at (1000, 64, 1000) sits at
        // (100, 64, 0) in the world, 10 blocks short of the zombie on x.
        VSGameUtilsKt.SHIPS.add(new Ship(level, new BlockPos(990, 60, 990), new BlockPos(1010, 70, 1010), new ShipTransform(new Matrix4d().translation(-900, 0, -1000))));
        placeTurret(level, owner, onShip).getInventory().insertItem(0, stack(ARROW, 4), false);
        level.setSignal(onShip, true);
        spawn(level, new Zombie(level), 110.5, 64, 0.5);
        var arrow = shots().get(0);
        // Measured from the turret's transformed position, one block above its world-space centre,
        // not from (1000.5, 65, 1000.5).
        assertEquals(1.2, arrow.m_20182_().m_82546_(new Vec3(100.5, 65, 0.5)).m_82553_(), 1e-6);
        assertTrue(arrow.m_20184_().f_82479_ > 9.9);
    }
}
