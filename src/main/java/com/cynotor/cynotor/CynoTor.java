/*
 * Registers the turret block, its block item, block entity type, menu type, shoot sound and
 * creative tab through six deferred registers, one per registry kind. The constructor attaches
 * each register to the mod event bus, and the stored suppliers run only when that registry is
 * built. The item, block entity and tab suppliers call get() on TURRET_BLOCK or TURRET_ITEM inside
 * their lambdas, so they rely on those entries already existing by then. The constructor also adds
 * a client setup listener that binds the menu type to TurretScreen, and registers the common
 * config spec.
 */
package com.cynotor.cynotor;

import com.cynotor.cynotor.config.TurretConfig;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(CynoTor.MODID)
public class CynoTor {
    public static final String MODID = "cynotor";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    /**
     * The tab register is keyed from Registries rather than ForgeRegistries, but it is attached to
     * the mod bus in the same way as the others.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * Each RegistryObject is a lazy handle whose get() works only after its register has fired,
     * which is why later suppliers read TURRET_BLOCK inside their lambdas rather than at class
     * load.
     */
    public static final RegistryObject<Block> TURRET_BLOCK = BLOCKS.register("turret",
            () -> new TurretBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(5.0f, 1200.0f)
                    .m_60999_()));

    /**
     * Uses the same "turret" path as the block, so block and item share one id across their two
     * registries.
     */
    public static final RegistryObject<Item> TURRET_ITEM = ITEMS.register("turret",
            () -> new BlockItem(TURRET_BLOCK.get(), new Item.Properties()));

    /**
     * The type is tied to the single turret block, and TurretBlockEntity::new builds the entity
     * for each placed turret.
     */
    public static final RegistryObject<BlockEntityType<TurretBlockEntity>> TURRET_BE =
            BLOCK_ENTITIES.register("turret", () -> BlockEntityType.Builder.m_155273_(TurretBlockEntity::new, TURRET_BLOCK.get()).m_58966_(null));

    /**
     * IForgeMenuType.create takes the three-argument TurretMenu constructor, so the client builds
     * its menu from the id, the inventory and the extra buffer.
     */
    public static final RegistryObject<MenuType<TurretMenu>> TURRET_MENU = MENUS.register("turret_menu",
            () -> IForgeMenuType.create(TurretMenu::new));

    /**
     * The sound id reuses MODID and the register path "turret_shoot", which keeps the two in step.
     */
    public static final RegistryObject<SoundEvent> TURRET_SHOOT_SOUND = SOUNDS.register("turret_shoot",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MODID, "turret_shoot")));

    /**
     * The tab's icon and its only listed entry are both the turret item, read lazily through
     * TURRET_ITEM.
     */
    public static final RegistryObject<CreativeModeTab> TURRET_TAB = CREATIVE_TABS.register("turret_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(TURRET_ITEM.get()))
                    .m_257941_(Component.m_237113_("Turret Mod"))
                    .m_257501_((parameters, output) -> output.m_246326_(TURRET_ITEM.get()))
                    .m_257652_());

    public CynoTor() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // A register left unattached here never creates its entries, and any get() on them would
        // then fail.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        SOUNDS.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);

        modEventBus.addListener(this::clientSetup);

        // Регистрация конфига
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TurretConfig.COMMON_SPEC);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork runs the screen binding on the main thread instead of inside the parallel
        // setup phase.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(TURRET_MENU.get(), TurretScreen::new);
        });
    }
}
