// The start: Forge's part of loading the mod, then a powered turret shooting a zombie, printed.
package host;

import com.cynotor.cynotor.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

/**
 * Carries out Forge's loading steps by hand in a plain JVM and offers the placing, using and
 * spawning helpers the tests import statically; main walks through one load, shift-click and
 * shooting run and prints the results.
 */
public class Start {
    public static void load(String... otherMods) {
        // Marking other mods loaded before CynoTor is constructed lets the constructor see them;
        // ConfigAndShipTest passes valkyrienskies.
        for (String mod : otherMods) ModList.get().addLoaded(mod);
        // Only minecraft:arrow is registered here; TurretWorld registers the other ammo ids and
        // dirt.
        registerItem("minecraft:arrow");
        ModLoadingContext.get().setActiveContainer(CynoTor.MODID);
        new CynoTor();
        // Registered by class, so TurretEvents' static handlers receive the impact and left-click
        // events the tests post.
        MinecraftForge.EVENT_BUS.register(TurretEvents.class);
        // Client setup is posted last, after the constructor has attached the mod's listeners to
        // the mod bus.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    public static void registerItem(String id) { ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties())); }

    public static IForgeRegistry<CreativeModeTab> creativeTabs() { return ForgeRegistry.byName(Registries.f_279569_.m_135782_()); }

    /**
     * The id must already be registered, by load() or registerItem, before a stack can be made of
     * it.
     */
    public static ItemStack stack(String id, int count) { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count); }

    public static TurretBlockEntity placeTurret(ServerLevel level, Player player, BlockPos pos) {
        BlockItem item = (BlockItem) CynoTor.TURRET_ITEM.get();
        // Places the block through the turret's BlockItem as a click from above on pos, so
        // TurretBlock's placement state and placer hook run as in play.
        item.m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(item), new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        return (TurretBlockEntity) level.m_7702_(pos);
    }

    public static void use(ServerLevel level, Player player, BlockPos pos) {
        // Calls the block's use directly with a main-hand hit on pos's centre, so the menu opens
        // by the server path.
        level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    public static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double y, double z) {
        // The position is set before the entity joins the level.
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void main(String[] args) {
        load();
        System.out.println("registered block " + ForgeRegistries.BLOCKS.getKey(CynoTor.TURRET_BLOCK.get()) + ", item " + ForgeRegistries.ITEMS.getKey(CynoTor.TURRET_ITEM.get())
                + ", block entity " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(CynoTor.TURRET_BE.get()) + ", menu " + ForgeRegistries.MENU_TYPES.getKey(CynoTor.TURRET_MENU.get())
                + ", sound " + ForgeRegistries.SOUND_EVENTS.getKey(CynoTor.TURRET_SHOOT_SOUND.get()) + ", tab " + creativeTabs().getKey(CynoTor.TURRET_TAB.get()));
        ServerLevel level = new ServerLevel();
        ServerPlayer owner = spawn(level, new ServerPlayer(level), 0.5, 64, -3.5);
        BlockPos pos = new BlockPos(0, 64, 0);
        TurretBlockEntity turret = placeTurret(level, owner, pos);
        level.setSignal(pos, true);
        owner.m_150109_().m_6836_(0, stack("minecraft:arrow", 16));
        use(level, owner, pos);
        // Of the 45 menu slots the last nine are the hotbar, so size - 9 is hotbar slot 0 with the
        // 16 arrows, and the shift-click moves them into the turret.
        owner.f_36096_.m_7648_(owner, owner.f_36096_.f_38839_.size() - 9);
        System.out.println("powered: " + level.m_8055_(pos).m_61143_(TurretBlock.POWERED) + ", arrows the owner shift-clicked in: " + turret.getInventory().getStackInSlot(0).m_41613_());
        // 10 and 4 blocks off the turret on x and z, the same kind of target
        // poweredTurretShootsZombieInRange hits.
        Zombie zombie = spawn(level, new Zombie(level), 10.5, 64, 4.5);
        for (int tick = 1; tick <= 20; tick++) {
            level.tick();
            for (Arrow arrow : level.m_45976_(Arrow.class, new AABB(pos).m_82400_(80))) {
                System.out.printf("tick %d: arrow from %s heading %s, speed %.1f, base damage %.3f, ammo left %s%n", tick,
                        arrow.m_20182_(), arrow.m_20184_().m_82541_(), arrow.m_20184_().m_82553_(), arrow.m_36789_(), turret.getInventory().getStackInSlot(0).m_41613_());
                // The host stands in for the flight: the arrow hits the zombie.
                MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, new EntityHitResult(zombie)));
                // Turret shots make the zombie target the turret's owner, as
                // poweredTurretShootsZombieInRange also asserts.
                System.out.printf("  zombie health %.2f, targets the owner: %s%n", zombie.m_21223_(), zombie.m_5448_() == owner);
            }
        }
    }
}
