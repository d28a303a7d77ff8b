/*
 * Declares the turret's tunable common settings through Forge's config builder. A static
 * initializer builds the Common value holder and the ForgeConfigSpec in one builder pass, so each
 * field of COMMON is bound to its entry in COMMON_SPEC. Values nest under one outer section with
 * subsections for ammo damage, fire rate and shield damage.
 */
package com.cynotor.cynotor.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class TurretConfig {

    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // configure passes a fresh builder to the Common constructor, then builds the spec from
        // what it defined; the left of the pair is the holder, the right is the spec.
        final Pair<Common, ForgeConfigSpec> commonSpecPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = commonSpecPair.getRight();
        COMMON = commonSpecPair.getLeft();
    }

    /**
     * Each field is a typed handle whose get() returns the loaded value; on load, a missing or
     * out-of-range entry is reset to the default given in its defineInRange call.
     */
    public static class Common {
        public final ForgeConfigSpec.IntValue turretRange;
        public final ForgeConfigSpec.IntValue turretHealth;
        public final ForgeConfigSpec.DoubleValue projectileSpeed;
        public final ForgeConfigSpec.IntValue turretInventorySize;
        
        // Specific Ammo Settings
        public final ForgeConfigSpec.DoubleValue damageBoneArrow;
        public final ForgeConfigSpec.DoubleValue damageArrow;
        public final ForgeConfigSpec.DoubleValue damageBasicBullet;
        public final ForgeConfigSpec.DoubleValue damageAdvancedBullet;

        public final ForgeConfigSpec.IntValue fireRateBoneArrow;
        public final ForgeConfigSpec.IntValue fireRateArrow;
        public final ForgeConfigSpec.IntValue fireRateBasicBullet;
        public final ForgeConfigSpec.IntValue fireRateAdvancedBullet;
        
        // Shield Piercing
        public final ForgeConfigSpec.IntValue shieldDamage;

        public Common(ForgeConfigSpec.Builder builder) {
            // Each push opens a nested section and needs a matching pop in reverse order, or later
            // values land in the wrong section.
            builder.push("Turret Settings");

            turretRange = builder
                    .comment("The range in blocks the turret can acquire targets.")
                    .defineInRange("turretRange", 72, 10, 500);

            turretHealth = builder
                    .comment("The maximum health of the turret block.")
                    .defineInRange("turretHealth", 100, 1, 1000);

            projectileSpeed = builder
                    .comment("The speed of the projectile. Vanilla arrows are ~3.0.")
                    .defineInRange("projectileSpeed", 10.0, 0.5, 100.0);

            turretInventorySize = builder
                    .comment("The number of slots (stacks) the turret inventory has. Range: 1 to 54 (Double Chest volume).", "Default: 9 (Dispenser volume).")
                    .defineInRange("turretInventorySize", 9, 1, 54);

            builder.push("Ammo Base Damage");
            // A builder comment attaches to the next value defined, here damageBoneArrow, so
            // inserting a value before it moves the note.
            builder.comment("NOTE: This base damage is multiplied by velocity.");
            
            damageBoneArrow = builder.defineInRange("damageBoneArrow", 0.375, 0.01, 100.0);
            damageArrow = builder.defineInRange("damageArrow", 0.625, 0.01, 100.0);
            damageBasicBullet = builder.defineInRange("damageBasicBullet", 1.0, 0.01, 100.0);
            damageAdvancedBullet = builder.defineInRange("damageAdvancedBullet", 1.25, 0.01, 100.0);

            builder.pop(); // End Ammo Base Damage

            // Shots per second equal 20 divided by the cooldown: basic bullets at 5 fire 4 per
            // second, advanced at 3 about 6.7.
            builder.push("Ammo Fire Rate (Cooldown in ticks)");
            builder.comment("Lower value = faster fire rate. 20 ticks = 1 second.");
            
            fireRateBoneArrow = builder.defineInRange("fireRateBoneArrow", 10, 1, 200);
            fireRateArrow = builder.defineInRange("fireRateArrow", 8, 1, 200);
            fireRateBasicBullet = builder.defineInRange("fireRateBasicBullet", 5, 1, 200);
            fireRateAdvancedBullet = builder.defineInRange("fireRateAdvancedBullet", 3, 1, 200);
            
            builder.pop(); // End Ammo Fire Rate

            builder.push("Shield Penetration");
            
            // Unlike the ammo settings, the range here allows 0.
            shieldDamage = builder
                .comment("The amount of durability damage dealt to shields when they block a turret projectile.")
                .defineInRange("shieldDamage", 50, 0, 1000);
            
            builder.pop(); // End Shield Penetration

            builder.pop(); // End Turret Settings
        }
    }
}
