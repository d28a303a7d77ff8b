/*
 * Container menu for a turret: turret ammo slots built from the block entity's item handler come
 * first, followed by 27 main-inventory and 9 hotbar slots for the player. A ContainerData is
 * shared with the screen; the client creates one with seven entries. Entries 0 and 1 hold current
 * and maximum health, and entries from 2 hold on/off target toggles. The screen reads these
 * through getHealthPercentage and isTargeting, and button clicks flip toggles only for the owner
 * or a member of the owner's faction. Shift-clicking moves valid ammo into turret slots, or turret
 * contents back into the player slots.
 */
package com.cynotor.cynotor;

import com.example.factions.faction.Faction;
import com.example.factions.faction.FactionData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class TurretMenu extends AbstractContainerMenu {

    private final TurretBlockEntity blockEntity;
    /**
     * Entry 0 is current health, entry 1 is maximum health, and each entry from 2 onward is one
     * target toggle, where 1 means on.
     */
    private final ContainerData data;

    // Конструктор для клиента
    public TurretMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Client side: reads a block position from the buffer and takes the block entity at that
        // position in the player's level. The seven blank entries cover the two health values plus
        // the five toggles the screen reads.
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(7));
    }

    public TurretMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(CynoTor.TURRET_MENU.get(), id);

        // The cast requires a TurretBlockEntity; the client constructor passes whatever block
        // entity is found at the buffer's position.
        this.blockEntity = (TurretBlockEntity) entity;
        this.data = data;

        IItemHandler handler = this.blockEntity.getInventory();
        int numSlots = handler.getSlots();
        // Rounds up to whole rows of 9: 12 slots give ceil(1.33) = 2 rows, which pushes the player
        // inventory further down.
        int rows = (int) Math.ceil(numSlots / 9.0);

        // Слоты боеприпасов
        for (int i = 0; i < numSlots; i++) {
            // Slot i sits at column i % 9 and row i / 9, 18 pixels apart starting at (8, 18), so
            // slot 10 lands at (26, 36). Turret slots take menu indices 0 to numSlots - 1, and the
            // shift-click code depends on that ordering.
            this.m_38897_(new SlotItemHandler(handler, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return TurretMenu.this.blockEntity.isValidAmmo(stack);
                }
            });
        }

        // Инвентарь игрока
        int playerInvY = 31 + (rows * 18);

        // Inventory indices 9 to 35 fill three rows starting at 31 + rows * 18, which is 67 when
        // there are 2 turret rows.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }

        // Hotbar indices 0 to 8 sit 58 pixels below the top of the main inventory.
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, playerInvY + 58));
        }

        this.m_38884_(data);
    }

    // Возвращает долю здоровья (0.0 - 1.0)
    public float getHealthPercentage() {
        float health = data.m_6413_(0);      // индекс 0 — текущее здоровье
        float maxHealth = data.m_6413_(1);   // индекс 1 — максимальное здоровье
        // A non-positive maximum, such as the zeros a fresh SimpleContainerData holds, yields 0
        // instead of a division.
        if (maxHealth <= 0) return 0.0f;
        return health / maxHealth;
    }

    public boolean isTargeting(int index) {
        // Target t is stored at entry t + 2, so target 2 reads entry 4.
        return data.m_6413_(index + 2) == 1; // Состояния таргетов начинаются с 2 индекса
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        // Переключать цели может только владелец или член его фракции
        Faction ownerFaction = FactionData.getFactionByPlayer(blockEntity.getOwnerUUID());
        Faction playerFaction = FactionData.getFactionByPlayer(player.m_20148_());
        // Factions are compared by name, and both must be non-null; when either player has no
        // faction, only the owner passes.
        boolean isSameFaction = ownerFaction != null && playerFaction != null && ownerFaction.getName().equals(playerFaction.getName());
        boolean isOwner = player.m_20148_().equals(blockEntity.getOwnerUUID());

        // Если не владелец и не член группы - отказываем в выполнении действия
        if (!isOwner && !isSameFaction) {
            return false;
        }

        int current = data.m_6413_(buttonId + 2);
        // The value 1 becomes 0, and any other value becomes 1.
        data.m_8050_(buttonId + 2, current == 1 ? 0 : 1);
        return true;
    }

    /**
     * Indices below the turret slot count are turret slots, and all others are player slots. An
     * empty return means nothing moved, while the pre-move copy is returned after a change.
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        ItemStack originalStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            originalStack = stack.m_41777_();

            int turretSlots = this.blockEntity.getInventory().getSlots();

            if (index >= turretSlots) {
                // Перемещение ИЗ инвентаря игрока В слоты турели
                if (!this.blockEntity.isValidAmmo(stack)) {
                    // Items that are not valid ammo are refused, and nothing moves.
                    return ItemStack.f_41583_; // Предмет не подходит как боеприпас
                }

                boolean moved = false;
                // Сначала пытаемся добавить в существующие стопки
                for (int i = 0; i < turretSlots; i++) {
                    Slot tSlot = this.f_38839_.get(i);
                    ItemStack tStack = tSlot.m_7993_();
                    if (!tStack.m_41619_() && ItemStack.m_150942_(stack, tStack)) {
                        int capacity = Math.min(tSlot.m_6641_(), stack.m_41741_());
                        int total = tStack.m_41613_() + stack.m_41613_();
                        if (total <= capacity) {
                            stack.m_41764_(0);
                            tStack.m_41764_(total);
                            tSlot.m_6654_();
                            moved = true;
                            break;
                        } else if (tStack.m_41613_() < capacity) {
                            stack.m_41774_(capacity - tStack.m_41613_());
                            tStack.m_41764_(capacity);
                            tSlot.m_6654_();
                            moved = true;
                        }
                    }
                }

                // Если что-то осталось, ищем пустые слоты
                if (!stack.m_41619_()) {
                    // The second pass places the remainder into the first empty slot that accepts
                    // it, up to the same limit, and stops after that one slot even if items are
                    // left over.
                    for (int i = 0; i < turretSlots; i++) {
                        Slot tSlot = this.f_38839_.get(i);
                        if (tSlot.m_7993_().m_41619_() && tSlot.m_5857_(stack)) {
                            int limit = Math.min(tSlot.m_6641_(), stack.m_41741_());
                            if (stack.m_41613_() <= limit) {
                                tSlot.m_5852_(stack.m_41620_(stack.m_41613_()));
                            } else {
                                tSlot.m_5852_(stack.m_41620_(limit));
                            }
                            tSlot.m_6654_();
                            moved = true;
                            break;
                        }
                    }
                }
                // Neither pass placed anything, so the source slot is left untouched.
                if (!moved) {
                    return ItemStack.f_41583_;
                }
            } else {
                // Перемещение ИЗ слотов турели В инвентарь игрока
                if (!this.m_38903_(stack, turretSlots, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            }

            // An emptied source slot gets the empty stack; otherwise the slot is marked changed so
            // the reduced count is kept.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count returns empty, which signals that no move took place.
            if (stack.m_41613_() == originalStack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, stack);
        }

        return originalStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while this same block entity is still at its position and the
        // distance check against 64.0 passes.
        return player.m_9236_().m_7702_(blockEntity.m_58899_()) == blockEntity
                && blockEntity.m_58899_().m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_()) <= 64.0;
    }
}
