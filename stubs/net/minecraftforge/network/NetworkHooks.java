// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int containerCounter;
    /**
     * Builds the client menu and screen in the same process from a position buffer, where Forge
     * sends a packet to the client.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = ++containerCounter;
        Inventory inventory = player.m_150109_();
        AbstractContainerMenu menu = provider.m_7208_(id, inventory, player);
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = player;
        MenuType<?> type = menu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(id, inventory, new FriendlyByteBuf().m_130064_(pos));
        menu.clientMenu = clientMenu;
        MenuScreens.getScreenFactory(type).ifPresent(factory -> minecraft.m_91152_(((MenuScreens.ScreenConstructor) factory).m_96214_(clientMenu, inventory, provider.m_5446_())));
        menu.m_38946_();
    }
}
