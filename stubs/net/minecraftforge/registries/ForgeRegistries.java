// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.byName(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.byName(new ResourceLocation("item"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = ForgeRegistry.byName(new ResourceLocation("block_entity_type"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.byName(new ResourceLocation("sound_event"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.byName(new ResourceLocation("menu"));
}