/*
 * Drives the turret on the test host's level and checks what gets shot and with which numbers,
 * what the menu and screen show, how the turret takes damage and what its arrows do on impact.
 * Every test starts from TurretWorld's unpowered, empty turret at POS with its owner 4.5 blocks
 * off on z. arm() rebuilds that state powered, and shots() ticks once and discards what it
 * collected, so each call sees only that tick's arrows. Events are posted straight onto Forge's
 * EVENT_BUS, whose post returns true when a handler cancelled the event.
 */
package com.cynotor.cynotor;

import static host.Start.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.items.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

class TurretTest extends TurretWorld {
    /**
     * A solid block with default properties, used to cut line of sight and to stand next to an
     * explosion.
     */
    static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    /**
     * Set by hit() so a test can check afterwards, through m_213877_, what the impact handler did
     * to the arrow.
     */
    Arrow arrow;

    static ResourceLocation id(String path) { return new ResourceLocation(CynoTor.MODID, path); }

    /**
     * Health is read from the "Health" int the save writes, the same path the persistence test
     * relies on.
     */
    static int health(TurretBlockEntity turret) {
        CompoundTag tag = new CompoundTag();
        turret.m_183515_(tag);
        return tag.m_128451_("Health");
    }

    TurretScreen open(ServerPlayer player) {
        use(level, player, POS);
        // Using the turret is expected to leave its screen in the client's f_91080_; the cast
        // fails if anything else is open.
        return (TurretScreen) Minecraft.m_91087_().f_91080_;
    }

    /** After the damage cooldown; true when cancelled. */
    boolean leftClick(Item held) {
        for (int tick = 0; tick < 10; tick++) level.tick();
        owner.m_21008_(InteractionHand.MAIN_HAND, held == null ? ItemStack.f_41583_ : new ItemStack(held));
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(owner, POS, Direction.UP));
    }

    /** An arrow's impact; true when cancelled. */
    boolean hit(boolean fromTurret, int age, double speed, HitResult target) {
        // Starts two blocks above POS and moves straight down at the given speed.
        arrow = new Arrow(level, 0, 66, 0);
        arrow.m_20256_(new Vec3(0, -speed, 0));
        // Age matters for arrows that are not the turret's: on the turret, age 4 is cancelled and
        // age 5 goes through.
        arrow.f_19797_ = age;
        // The tag the turret puts on its own shots, as the shooting test checks.
        if (fromTurret) arrow.m_20049_("turret_projectile");
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, target));
    }

    @Test void loadingRegistersEverything() {
        assertSame(CynoTor.TURRET_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(id("turret")));
        assertSame(CynoTor.TURRET_ITEM.get(), ForgeRegistries.ITEMS.getValue(id("turret")));
        assertSame(CynoTor.TURRET_BE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("turret")));
        assertSame(CynoTor.TURRET_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id("turret_menu")));
        assertEquals(id("turret_shoot"), ForgeRegistries.SOUND_EVENTS.getValue(id("turret_shoot")).m_11660_());
        CreativeModeTab tab = creativeTabs().getValue(id("turret_tab"));
        // Contents are built before they are read; the first displayed item must be the turret's
        // item.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        assertSame(CynoTor.TURRET_ITEM.get(), tab.m_260957_().get(0).m_41720_());
    }

    @Test void placingSetsOwnerAndRedstonePowers() {
        assertEquals(owner.m_20148_(), turret.getOwnerUUID());
        level.setSignal(POS, true);
        assertTrue(level.m_8055_(POS).m_61143_(TurretBlock.POWERED));
        level.setSignal(POS, false);
        assertFalse(level.m_8055_(POS).m_61143_(TurretBlock.POWERED));
        BlockPos lit = new BlockPos(5, 64, 5);
        level.setSignal(lit, true);
        // Placing on a spot that is already powered starts POWERED true, through the placement
        // path rather than a neighbour change.
        placeTurret(level, owner, lit);
        assertTrue(level.m_8055_(lit).m_61143_(TurretBlock.POWERED));
    }

    @Test void poweredTurretShootsZombieInRange() {
        arm(ARROW);
        Zombie zombie = spawn(level, new Zombie(level), 10.5, 64, 3.5);
        Arrow shot = shots().get(0);
        // Aim runs from (0.5, 65, 0.5), one block above the turret's centre, to 0.75 of 1.74 above
        // the zombie's feet: (10, 0.305, 3) normalised, which times 10 must match the velocity.
        Vec3 aim = zombie.m_20182_().m_82520_(0, 1.74 * 0.75, 0).m_82546_(new Vec3(0.5, 65, 0.5)).m_82541_();
        assertEquals(0, shot.m_20184_().m_82546_(aim.m_82490_(10)).m_82553_(), 1e-6);
        assertTrue(shot.m_19880_().contains("turret_projectile"));
        assertEquals(15, turret.getInventory().getStackInSlot(0).m_41613_());
        assertEquals(List.of(SoundEvents.f_11796_, SoundEvents.f_11687_), level.sounds);
        assertSame(owner, zombie.m_5448_());
    }

    @Test void eachAmmoHasItsDamageCooldownAndSmoke() {
        // Damage and cooldown follow AMMO's order: arrow, bone arrow, basic bullet, advanced
        // bullet.
        double[] damage = {0.625, 0.375, 1.0, 1.25};
        int[] cooldown = {8, 10, 5, 3};
        for (int kind = 0; kind < 4; kind++) {
            arm(AMMO.get(kind));
            spawn(level, new Zombie(level), 10.5, 64, 0.5);
            assertEquals(damage[kind], shots().get(0).m_36789_());
            // Counts shots() calls from the first shot up to and including the one with the next
            // shot, e.g. 8 for the arrow.
            int ticks = 1;
            while (shots().isEmpty()) ticks++;
            assertEquals(cooldown[kind], ticks);
            // Counted after both shots of a kind: 10 particles for each bullet, none for the
            // arrows; arm() starts a new level for each kind, so counts do not carry over.
            assertEquals(kind < 2 ? 0 : 10, level.particles.size());
        }
    }

    @Test void noShotUnpoweredOrEmptyAndNoRetargetOnACreativeOwner() {
        Zombie zombie = spawn(level, new Zombie(level), 10.5, 64, 0.5);
        // The single arrow sits in slot 3, so a shot must draw from a slot other than 0.
        turret.getInventory().insertItem(3, stack(ARROW, 1), false);
        turret.takeDamage(1);
        for (int tick = 0; tick < 10; tick++) assertTrue(shots().isEmpty());
        // Ten ticks are enough for the cooldown after the 1-damage hit to pass.
        assertTrue(turret.canTakeDamage());
        level.setSignal(POS, true);
        owner.m_143403_(GameType.CREATIVE);
        assertEquals(1, shots().size());
        // The turret still fires, but a creative owner is not made the zombie's target.
        assertNull(zombie.m_5448_());
    }

    @Test void targetChoice() {
        arm(ARROW); turret.targetMonsters = false; assertFalse(shoots(new Zombie(level), 8.5));
        arm(ARROW); assertFalse(shoots(new EnderMan(level), 8.5));
        arm(ARROW); assertFalse(shoots(new Mob(level, 1.0F) {}, 8.5));
        // About 85 blocks off diagonally, out of the default range.
        arm(ARROW); spawn(level, new Zombie(level), 60.5, 64, 60.5); assertTrue(shots().isEmpty());
        // A stone column at x = 4, from y 63 to 66, stands between the turret and the target.
        arm(ARROW); for (int y = 63; y <= 66; y++) level.m_7731_(new BlockPos(4, y, 0), STONE.m_49966_(), 3);
        assertFalse(shoots(new Zombie(level), 8.5));
        arm(ARROW); spawn(level, new Zombie(level), 12.5, 64, 0.5);
        // With zombies 12 and 7 blocks off on either side, a shot is fired and the second zombie
        // the level lists must end up targeting the owner.
        assertTrue(shoots(new Zombie(level), -6.5) && level.m_45976_(Zombie.class, new AABB(POS).m_82400_(20)).get(1).m_5448_() == owner);
        // A player in no faction is shot while targetStateless is on, as it is on a freshly placed
        // turret.
        arm(ARROW); assertTrue(shoots(new ServerPlayer(level), 8.5));
        arm(ARROW); turret.targetStateless = false; assertFalse(shoots(new ServerPlayer(level), 8.5));
        arm(ARROW); turret.setOwner(null); assertFalse(shoots(new ServerPlayer(level), 8.5));
        arm(ARROW); ServerPlayer other = new ServerPlayer(level); other.m_143403_(GameType.SPECTATOR); assertFalse(shoots(other, 8.5));
        arm(ARROW); other = new ServerPlayer(level); other.m_21153_(1.5F); other.m_146915_(true); assertFalse(shoots(other, 8.5));
        arm(ARROW); other = new ServerPlayer(level); faction("B", other); assertTrue(shoots(other, 8.5));
        // Members of the owner's own faction are spared even when that faction's relation to
        // itself is ENEMY.
        arm(ARROW); other = new ServerPlayer(level); faction("A", owner, other).relations.put("A", "ENEMY"); assertFalse(shoots(other, 8.5));
        // Only the flag matching the relation between the owner's faction A and the target's
        // faction B is on, and each case must still shoot.
        for (String relation : List.of("ALLY", "ENEMY", "NEUTRAL")) {
            arm(ARROW); other = new ServerPlayer(level);
            turret.targetAlly = relation.equals("ALLY");
            turret.targetEnemy = relation.equals("ENEMY");
            turret.targetNeutral = relation.equals("NEUTRAL");
            faction("A", owner).relations.put("B", relation);
            faction("B", other);
            assertTrue(shoots(other, 8.5), relation);
        }
    }

    @Test void itemHandlerTakesOnlyTheFourAmmoKinds() {
        IItemHandler handler = turret.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElseThrow();
        assertSame(turret.getInventory(), handler);
        assertEquals(9, handler.getSlots());
        // Each ammo kind fits whole into its own slot; dirt comes back uninserted, all 5.
        for (int slot = 0; slot < 4; slot++) assertTrue(handler.insertItem(slot, stack(AMMO.get(slot), 5), false).m_41619_());
        assertEquals(5, handler.insertItem(5, stack("minecraft:dirt", 5), false).m_41613_());
    }

    @Test void saveAndLoadKeepOwnerHealthFlagsAndAmmo() {
        turret.takeDamage(30);
        turret.targetMonsters = false;
        turret.targetAlly = true;
        turret.getInventory().insertItem(4, stack("cgm:basic_bullet", 7), false);
        CompoundTag tag = new CompoundTag();
        turret.m_183515_(tag);
        TurretBlockEntity loaded = new TurretBlockEntity(POS, level.m_8055_(POS));
        loaded.m_142466_(tag);
        assertEquals(owner.m_20148_(), loaded.getOwnerUUID());
        assertEquals(70, health(loaded));
        assertTrue(!loaded.targetMonsters && loaded.targetAlly);
        assertEquals(7, loaded.getInventory().getStackInSlot(4).m_41613_());
        loaded.m_142466_(new CompoundTag());
        // A tag without the keys resets health to 100 and leaves targetNeutral and targetStateless
        // off, even though a freshly placed turret shoots factionless players.
        assertEquals(100, health(loaded));
        assertFalse(loaded.targetNeutral || loaded.targetStateless);
        tag.m_128469_("Inventory").m_128405_("Size", 5);
        loaded.m_142466_(tag);
        // The saved Size of 5 is not used: the handler keeps 9 slots, and the stack in slot 4
        // survives.
        assertEquals(9, loaded.getInventory().getSlots());
        assertEquals(7, loaded.getInventory().getStackInSlot(4).m_41613_());
    }

    @Test void usingTheTurretOpensItsMenuAndShiftClickMovesAmmo() {
        TurretMenu client = open(owner).m_6262_(), menu = (TurretMenu) owner.f_36096_;
        ItemStackHandler ammo = turret.getInventory();
        var inventory = owner.m_150109_();
        assertEquals(45, menu.f_38839_.size());
        ammo.insertItem(0, stack(ARROW, 60), false);
        assertEquals(60, client.f_38839_.get(0).m_7993_().m_41613_());
        inventory.m_6836_(0, stack(ARROW, 10));
        menu.m_7648_(owner, 36);
        // 60 + 10 arrows fill turret slot 0 to 64 and put the remaining 6 into slot 1; menu index
        // 36 is hotbar slot 0, after the 9 turret and 27 main slots.
        assertEquals(List.of(64, 6, 0), List.of(ammo.getStackInSlot(0).m_41613_(), ammo.getStackInSlot(1).m_41613_(), inventory.m_8020_(0).m_41613_()));
        inventory.m_6836_(0, stack("minecraft:dirt", 3));
        assertTrue(menu.m_7648_(owner, 36).m_41619_());
        menu.m_7648_(owner, 0);
        // Moving out of the turret skips hotbar slot 0, which holds dirt, and lands all 64 arrows
        // in hotbar slot 8, the last slot.
        assertEquals(List.of(0, 3, 64), List.of(ammo.getStackInSlot(0).m_41613_(), inventory.m_8020_(0).m_41613_(), inventory.m_8020_(8).m_41613_()));
        assertTrue(menu.m_6875_(owner));
        level.m_46961_(POS, true);
        assertFalse(menu.m_6875_(owner));
    }

    @Test void screenButtonsFlipFlagsForTheOwnerAndTheOwnersFaction() {
        ServerPlayer stranger = new ServerPlayer(level), member = new ServerPlayer(level);
        faction("A", owner, member);
        faction("B", stranger);
        // Each player presses the first button once: the owner turns targetMonsters off, the
        // stranger's press is ignored and the member turns it back on.
        for (ServerPlayer player : List.of(owner, stranger, member)) ((Button) open(player).m_6702_().get(0)).m_5691_();
        assertTrue(turret.targetMonsters);
    }

    @Test void screenDrawsHealthBarLabelsAndFlagColours() {
        TurretScreen screen = open(owner);
        turret.takeDamage(50);
        turret.targetEnemy = false;
        level.tick();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Health is at 50 of 100; the Monsters and Enemy labels get different colours as one flag
        // is on and the other off, and the Health label's colour has no alpha byte, so it is
        // recorded in decimal.
        assertTrue(graphics.calls.containsAll(List.of("fill 305 189 333 197 ff7f7f00", "centredText Monsters 333 65 ff00ff00", "centredText Enemy 333 109 ffff0000", "text Health 180 125 16777215")));
    }

    @Test void projectilesHitsAndExplosionsDamageTheTurretUntilItBreaks() {
        BlockHitResult onTurret = new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false);
        // Not a turret arrow, age 4: the impact on the turret is cancelled.
        assertTrue(hit(false, 4, 3, onTurret));
        // At age 5 the impact goes through and the arrow ends with m_213877_ true.
        assertFalse(hit(false, 5, 3, onTurret) || !arrow.m_213877_());
        // Bare-hand and sword hits are cancelled; together with the arrow they bring health from
        // 100 to 83.
        assertTrue(leftClick(null) && leftClick(new SwordItem(new Item.Properties())));
        assertEquals(83, health(turret));
        assertFalse(leftClick(new PickaxeItem(new Item.Properties())));
        owner.m_143403_(GameType.CREATIVE);
        // In creative a bare-hand hit is not cancelled, but an axe hit is and costs 10, from 83 to
        // 73.
        assertFalse(leftClick(null));
        assertTrue(leftClick(new AxeItem(new Item.Properties())));
        assertEquals(73, health(turret));
        BlockPos near = new BlockPos(2, 64, 0), beside = new BlockPos(-1, 64, 0);
        level.m_7731_(near, STONE.m_49966_(), 3);
        level.m_7731_(beside, STONE.m_49966_(), 3);
        // These pickaxe clicks are there for their ten ticks, letting the damage cooldown pass
        // before the explosion and before the final takeDamage.
        leftClick(new PickaxeItem(new Item.Properties()));
        level.m_254849_(null, 4.5, 64.5, 0.5, 4.0F, Level.ExplosionInteraction.BLOCK);
        // The explosion costs 30, from 73 to 43, and clears the stone between it and the turret.
        assertEquals(43, health(turret));
        assertNull(level.m_8055_(near));
        leftClick(new PickaxeItem(new Item.Properties()));
        turret.takeDamage(43);
        // 43 damage takes health to 0 and removes the block, while the stone beside it stays.
        assertNull(level.m_8055_(POS));
        assertNotNull(level.m_8055_(beside));
    }

    @Test void turretArrowsHitThroughInvulnerabilityAndWearShieldsDown() {
        Zombie zombie = spawn(level, new Zombie(level), 3, 64, 0);
        zombie.f_19802_ = 15;
        // A turret arrow's impact is cancelled and the arrow removed; another arrow's impact goes
        // through, and that arrow stays.
        assertTrue(hit(true, 5, 10, new EntityHitResult(zombie)) && arrow.m_213877_());
        assertFalse(hit(false, 5, 10, new EntityHitResult(zombie)) || arrow.m_213877_());
        // Health ends 25 below the zombie's 20 after the two impacts, despite the 15 ticks of
        // invulnerability.
        assertEquals(20 - 25, zombie.m_21223_(), 1e-4);
        ServerPlayer player = spawn(level, new ServerPlayer(level), 3, 64, 0);
        ItemStack shield = new ItemStack(new Item(new Item.Properties().m_41503_(336)));
        player.m_21008_(InteractionHand.OFF_HAND, shield);
        player.m_6672_(InteractionHand.OFF_HAND);
        // A prior arrow hurt of 5 while blocking with the off-hand item; after the turret hit that
        // follows, the shield holds 50 damage.
        player.m_6469_(new DamageSource(new Arrow(level, 0, 66, 0)), 5);
        hit(true, 5, 10, new EntityHitResult(player));
        assertEquals(50, shield.m_41773_());
        // Six more hits break the 336-durability shield, and the off hand is reported as the
        // broken item.
        for (int hits = 0; hits < 6; hits++) hit(true, 5, 10, new EntityHitResult(player));
        assertTrue(shield.m_41619_());
        assertEquals(List.of(InteractionHand.OFF_HAND), player.brokenItems);
    }
}
