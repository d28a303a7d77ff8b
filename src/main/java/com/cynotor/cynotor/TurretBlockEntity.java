/*
 * Runs a powered turret block that holds ammo in a config-sized inventory, looks for living
 * entities in range, and shoots an arrow at the nearest valid target it can see. After each shot
 * it uses up one ammo item and waits a number of ticks set by the ammo type. tick drives
 * everything: the damage cooldown always counts down, and only a powered block counts down its
 * fire cooldown and runs findTarget then fire. Health, owner, targeting flags and inventory are
 * shared by the menu (through a seven-entry ContainerData) and by the two tag methods. When
 * valkyrienskies is loaded, positions are mapped through ship matrices by reflection so that
 * range, sight and aim use world coordinates.
 */
package com.cynotor.cynotor;

import com.example.factions.faction.Faction;
import com.example.factions.faction.FactionData;
import com.cynotor.cynotor.config.TurretConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

public class TurretBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * A null owner means players are never targeted and mobs are never turned toward anyone; it is
     * written to the tag only when set.
     */
    private UUID ownerUUID;

    /**
     * The slot count comes from config when the entity is built; insertion checks go through
     * isValidAmmo, and every contents change calls m_6596_ on this block entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TurretConfig.COMMON.turretInventorySize.get()) {
        @Override
        protected void onContentsChanged(int slot) { m_6596_(); }
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) { return isValidAmmo(stack); }
    };
    /**
     * Handed out for the item-handler capability from every side, so automation sees the same
     * validated slots as the menu.
     */
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    /**
     * Ticks left before the next shot; fire sets it to the ammo's fire rate, and it only counts
     * down while the block is powered.
     */
    private int cooldown = 0;
    /**
     * Set to 10 by takeDamage and counted down every tick even when unpowered; canTakeDamage
     * reports whether it has reached zero.
     */
    private int damageCooldown = 0;
    private int health;

    /**
     * Targeting switches that the menu edits through data indices 2 to 6 as 1 or 0.
     */
    public boolean targetMonsters = true;
    public boolean targetNeutral = true;
    public boolean targetEnemy = true;
    public boolean targetAlly = false;
    public boolean targetStateless = true;

    /**
     * Checked once when the class loads; every VSIntegration path is skipped when it is false.
     */
    private static final boolean IS_VS_LOADED = ModList.get().isLoaded("valkyrienskies");

    /**
     * Index 0 is current health and 1 is the config maximum; the setter ignores index 1, so the
     * maximum cannot be changed from the menu.
     */
    protected final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) {
            return switch (index) {
                case 0 -> health;
                case 1 -> TurretConfig.COMMON.turretHealth.get();
                case 2 -> targetMonsters ? 1 : 0;
                case 3 -> targetNeutral ? 1 : 0;
                case 4 -> targetEnemy ? 1 : 0;
                case 5 -> targetAlly ? 1 : 0;
                case 6 -> targetStateless ? 1 : 0;
                default -> 0;
            };
        }
        // Only exactly 1 counts as true for a flag, so a value of 2 turns that flag off.
        @Override public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> health = value;
                case 2 -> targetMonsters = (value == 1);
                case 3 -> targetNeutral = (value == 1);
                case 4 -> targetEnemy = (value == 1);
                case 5 -> targetAlly = (value == 1);
                case 6 -> targetStateless = (value == 1);
            }
        }
        // Seven entries, matching indices 0 to 6 above.
        @Override public int m_6499_() { return 7; }
    };

    public TurretBlockEntity(BlockPos pos, BlockState state) {
        super(CynoTor.TURRET_BE.get(), pos, state);
        this.health = TurretConfig.COMMON.turretHealth.get();
    }

    public void setOwner(UUID owner) { this.ownerUUID = owner; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public ItemStackHandler getInventory() { return itemHandler; }

    @Override public Component m_5446_() { return Component.m_237113_("Defensive Turret"); }
    /**
     * The menu gets this entity and the live data object, so its changes land directly in these
     * fields.
     */
    @Nullable @Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) { return new TurretMenu(id, inv, this, data); }

    /**
     * The damage cooldown is decremented before the POWERED check, so a turret recovers from hits
     * even while off. The fire cooldown is decremented after it, so an unpowered turret keeps its
     * remaining wait. The entity scan is skipped while cooling down or when no slot has ammo.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, TurretBlockEntity blockEntity) {
        // Nothing below runs when the level's f_46443_ flag is set.
        if (level.f_46443_) return;

        if (blockEntity.damageCooldown > 0) blockEntity.damageCooldown--;
        if (!state.m_61143_(TurretBlock.POWERED)) return;

        if (blockEntity.cooldown > 0) blockEntity.cooldown--;

        if (blockEntity.cooldown <= 0 && blockEntity.hasAmmo()) {
            LivingEntity target = blockEntity.findTarget();
            if (target != null) blockEntity.fire(target);
        }
    }

    /**
     * True as soon as any slot is non-empty; an inventory of zero slots counts as no ammo.
     */
    private boolean hasAmmo() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) return true;
        }
        return false;
    }

    /**
     * On a ship, the block's centre (+0.5 on each axis) is moved into world space; off a ship, or
     * when reflection fails, this falls back to Vec3.m_82512_ of the block position.
     */
    private Vec3 getGlobalPosition() {
        if (IS_VS_LOADED) {
            Vec3 vsPos = VSIntegration.getGlobalPos(this.f_58857_, this.f_58858_);
            if (vsPos != null) return vsPos;
        }
        return Vec3.m_82512_(this.f_58858_);
    }

    private LivingEntity findTarget() {
        int range = TurretConfig.COMMON.turretRange.get();
        Vec3 turretOrigin = getGlobalPosition();

        // The box is a cube around the block position, while the filter below keeps only the
        // sphere. With range 16 the limit is 256, so an entity offset by (12, 0, 12) is in the box
        // but has distSqr 288 and is rejected.
        AABB localBounds = new AABB(this.f_58858_).m_82400_(range);
        List<LivingEntity> candidates = new ArrayList<>(this.f_58857_.m_45976_(LivingEntity.class, localBounds));

        // On a ship, the block's own coordinates are not where it sits in the world, so a second
        // box around the world origin is searched and merged in. contains keeps an entity found by
        // both boxes from being listed twice.
        if (IS_VS_LOADED && VSIntegration.isOnShip(this.f_58857_, this.f_58858_)) {
            AABB globalBounds = new AABB(turretOrigin.f_82479_, turretOrigin.f_82480_, turretOrigin.f_82481_,
                    turretOrigin.f_82479_, turretOrigin.f_82480_, turretOrigin.f_82481_).m_82400_(range);
            List<LivingEntity> globalEntities = this.f_58857_.m_45976_(LivingEntity.class, globalBounds);
            for (LivingEntity e : globalEntities) {
                if (!candidates.contains(e)) candidates.add(e);
            }
        }

        return candidates.stream()
                .filter(entity -> {
                    // Entities for which m_213877_ or m_21224_ is true, and every EnderMan, are
                    // never targets.
                    if (entity.m_213877_() || entity.m_21224_() || entity instanceof EnderMan) return false;
                    if (entity instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;

                    // Uses the world-space position of an entity on a ship, so the distance and
                    // sight checks share one coordinate space with turretOrigin.
                    Vec3 targetPos = IS_VS_LOADED ? VSIntegration.getEntityGlobalPos(this.f_58857_, entity) : entity.m_20182_();
                    double distSqr = targetPos.m_82557_(turretOrigin);
                    if (distSqr > range * range) return false;

                    // Line of sight is checked before any type or faction rule, so hidden entities
                    // are dropped whatever the flags say.
                    if (!canSee(entity, turretOrigin, targetPos)) return false;

                    // Enemy is tested before Player, so any entity that is an Enemy is decided
                    // only by targetMonsters.
                    if (entity instanceof Enemy) return targetMonsters;

                    if (entity instanceof Player player) {
                        // Players below 2.0 health who have the f_19619_ effect or for whom
                        // m_142038_ is true are spared.
                        if (player.m_21223_() < 2.0F && (player.m_21023_(MobEffects.f_19619_) || player.m_142038_())) {
                            return false;
                        }

                        // With no owner set, no player is ever shot; the owner is never shot
                        // either.
                        if (ownerUUID == null || player.m_20148_().equals(ownerUUID)) return false;

                        Faction targetFaction = FactionData.getFactionByPlayer(player.m_20148_());
                        Faction ownerFaction = FactionData.getFactionByPlayer(ownerUUID);

                        // A player with no faction depends on targetStateless. A factionless owner
                        // shoots every player who has a faction, regardless of the other flags.
                        if (targetFaction == null) return targetStateless;
                        if (ownerFaction == null) return true;

                        String relation = ownerFaction.getRelationWith(targetFaction.getName());
                        // Members of the owner's own faction are always spared, even though the
                        // relation was already looked up.
                        if (ownerFaction.getName().equals(targetFaction.getName())) return false;

                        // The relation strings "ALLY" and "ENEMY" map to their flags; any other
                        // string falls to targetNeutral.
                        return switch (relation) {
                            case "ALLY" -> targetAlly;
                            case "ENEMY" -> targetEnemy;
                            default -> targetNeutral;
                        };
                    }
                    // Living entities that are neither Enemy nor Player are never targeted, so
                    // targetNeutral only affects players.
                    return false;
                })
                .sorted((e1, e2) -> {
                    Vec3 pos1 = IS_VS_LOADED ? VSIntegration.getEntityGlobalPos(this.f_58857_, e1) : e1.m_20182_();
                    Vec3 pos2 = IS_VS_LOADED ? VSIntegration.getEntityGlobalPos(this.f_58857_, e2) : e2.m_20182_();
                    return Double.compare(pos1.m_82557_(turretOrigin), pos2.m_82557_(turretOrigin));
                })
                .findFirst()
                .orElse(null);
    }

    /**
     * The ray starts 0.8 blocks from the origin toward the target, beyond the block's 0.5
     * half-width along an axis. It ends half of m_20192_ above the target's position and tests
     * block colliders only, ignoring fluids. The target counts as visible only when nothing is
     * hit.
     */
    private boolean canSee(LivingEntity entity, Vec3 from, Vec3 to) {
        Vec3 dir = to.m_82546_(from).m_82541_();
        return this.f_58857_.m_45547_(new ClipContext(
                from.m_82549_(dir.m_82490_(0.8)),
                to.m_82520_(0, entity.m_20192_() * 0.5, 0),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)
        ).m_6662_() == HitResult.Type.MISS;
    }

    private void fire(LivingEntity target) {
        ItemStack ammoStack = ItemStack.f_41583_;
        int slotIndex = -1;
        // Ammo is taken from the lowest-index non-empty slot, so mixed ammo is used up slot by
        // slot.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).m_41619_()) {
                ammoStack = itemHandler.getStackInSlot(i);
                slotIndex = i;
                break;
            }
        }
        if (ammoStack.m_41619_()) return;

        // The muzzle is 0.5 above the world position of the block.
        Vec3 turretCenter = getGlobalPosition().m_82520_(0, 0.5, 0);

        Vec3 targetPos = IS_VS_LOADED ? VSIntegration.getEntityGlobalPos(this.f_58857_, target) : target.m_20318_(1.0f);
        // Aims at three quarters of m_20192_ above the target; for a value of 1.62 that adds
        // 1.215.
        targetPos = targetPos.m_82520_(0, target.m_20192_() * 0.75, 0);

        Vec3 dir = targetPos.m_82546_(turretCenter).m_82541_();
        // The arrow spawns 1.2 blocks out along the aim line.
        Vec3 spawnPos = turretCenter.m_82549_(dir.m_82490_(1.2));

        // Damage and fire rate depend on the ammo type
        String ammoId = ForgeRegistries.ITEMS.getKey(ammoStack.m_41720_()).toString();

        // These defaults apply only to an item that is none of the four listed ids.
        float damage = 1.0f;
        int fireRate = 15;

        if (ammoId.equals("primitivestart:bone_arrow")) {
            damage = TurretConfig.COMMON.damageBoneArrow.get().floatValue();
            fireRate = TurretConfig.COMMON.fireRateBoneArrow.get();
        } else if (ammoId.equals("minecraft:arrow")) {
            damage = TurretConfig.COMMON.damageArrow.get().floatValue();
            fireRate = TurretConfig.COMMON.fireRateArrow.get();
        } else if (ammoId.equals("cgm:basic_bullet")) {
            damage = TurretConfig.COMMON.damageBasicBullet.get().floatValue();
            fireRate = TurretConfig.COMMON.fireRateBasicBullet.get();
        } else if (ammoId.equals("cgm:advanced_bullet")) {
            damage = TurretConfig.COMMON.damageAdvancedBullet.get().floatValue();
            fireRate = TurretConfig.COMMON.fireRateAdvancedBullet.get();
        }

        AbstractArrow projectile = new Arrow(this.f_58857_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        // Launched along the aim direction at the configured speed, with a spread of 0.1.
        projectile.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, TurretConfig.COMMON.projectileSpeed.get().floatValue(), 0.1f);
        // Damage comes from the ammo type. Passing null to m_5602_ leaves the arrow without an
        // owner entity, it is tagged "turret_projectile", and pickup is disallowed, so fired ammo
        // cannot be recovered.
        projectile.m_36781_(damage);
        projectile.m_5602_(null);
        projectile.m_20049_("turret_projectile");
        projectile.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        projectile.m_36767_((byte)0);

        // A Mob that is shot is pointed at the owner through m_6710_. This only happens when the
        // owner is found in this level and neither m_7500_ nor m_5833_ is true for them.
        if (target instanceof Mob mob && ownerUUID != null && this.f_58857_ instanceof ServerLevel) {
            Player playerOwner = this.f_58857_.m_46003_(ownerUUID);
            if (playerOwner != null && !playerOwner.m_7500_() && !playerOwner.m_5833_()) {
                mob.m_6710_(playerOwner);
            }
        }

        // Both cgm ids contain "bullet", so only those ammo types add 5 muzzle particles.
        if (ammoId.contains("bullet") && this.f_58857_ instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 5, 0.1, 0.1, 0.1, 0.05);
        }

        this.f_58857_.m_7967_(projectile);

        // If m_188501_ gives r between 0 and 1, the divisor lies between 1.2 and 1.6, so the pitch
        // runs from about 1.333 down to 1.125. The same pitch is used for both sounds.
        float pitch = 1.0f / (this.f_58857_.f_46441_.m_188501_() * 0.4f + 1.2f) + 0.5f;
        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11796_, SoundSource.BLOCKS, 1.0f, pitch);
        this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11687_, SoundSource.BLOCKS, 1.0f, pitch);

        // The item is removed only after the arrow has spawned. The cooldown then holds the next
        // shot for fireRate powered ticks.
        itemHandler.extractItem(slotIndex, 1, false);
        cooldown = fireRate;
    }

    /**
     * An item is valid ammo only if its registry id exactly matches one of the four ids that fire
     * handles; this check guards the inventory.
     */
    public boolean isValidAmmo(ItemStack stack) {
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        return id.equals("primitivestart:bone_arrow") ||
                id.equals("minecraft:arrow") ||
                id.equals("cgm:basic_bullet") ||
                id.equals("cgm:advanced_bullet");
    }

    @Override @NotNull public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return cap == ForgeCapabilities.ITEM_HANDLER ? lazyItemHandler.cast() : super.getCapability(cap, side);
    }

    /**
     * takeDamage does not check this itself, so callers must call canTakeDamage first.
     */
    public boolean canTakeDamage() { return damageCooldown <= 0; }

    /**
     * Health can go below zero. At zero or less, m_46961_ is called with true and a 2.0-strength
     * explosion with ExplosionInteraction.NONE is created at the block.
     */
    public void takeDamage(int amount) {
        this.health -= amount;
        this.damageCooldown = 10;
        if (this.health <= 0) {
            this.f_58857_.m_46961_(this.f_58858_, true);
            this.f_58857_.m_254849_(null, this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 2.0f, Level.ExplosionInteraction.NONE);
        }
    }

    /**
     * Saves owner, health, the five flags and the inventory under fixed keys, which the read
     * method below expects.
     */
    @Override public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128405_("Health", health);
        tag.m_128379_("TargetMonsters", targetMonsters);
        tag.m_128379_("TargetNeutral", targetNeutral);
        tag.m_128379_("TargetEnemy", targetEnemy);
        tag.m_128379_("TargetAlly", targetAlly);
        tag.m_128379_("TargetStateless", targetStateless);
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
        // A tag without Health falls back to the config maximum.
        this.health = tag.m_128441_("Health") ? tag.m_128451_("Health") : TurretConfig.COMMON.turretHealth.get();
        targetMonsters = tag.m_128471_("TargetMonsters");
        targetNeutral = tag.m_128471_("TargetNeutral");
        targetEnemy = tag.m_128471_("TargetEnemy");
        targetAlly = tag.m_128471_("TargetAlly");
        targetStateless = tag.m_128471_("TargetStateless");
        if (tag.m_128441_("Inventory")) itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        // If the configured slot count has changed since the save, the Size entry in the
        // serialized inventory is rewritten and the inventory reloaded, carrying items over
        // through that form.
        if (itemHandler.getSlots() != TurretConfig.COMMON.turretInventorySize.get()) {
            CompoundTag inventory = itemHandler.serializeNBT();
            inventory.m_128405_("Size", TurretConfig.COMMON.turretInventorySize.get());
            itemHandler.deserializeNBT(inventory);
        }
    }

    /**
     * Every method looks up the valkyrienskies classes by name and calls them by reflection, and
     * any exception leads to a fallback value. The ship lookup uses getShipManagingPos with the
     * level and a block position.
     */
    private static class VSIntegration {
        /**
         * Returns null when the position has no ship or reflection fails; getGlobalPosition then
         * uses the unmapped block position.
         */
        static Vec3 getGlobalPos(Level level, BlockPos pos) {
            if (!IS_VS_LOADED) return null;
            try {
                Class<?> gameUtilsClass = Class.forName("org.valkyrienskies.mod.common.VSGameUtilsKt");
                Method getShipMethod = gameUtilsClass.getMethod("getShipManagingPos", Level.class, BlockPos.class);
                Object ship = getShipMethod.invoke(null, level, pos);
                if (ship == null) return null;

                Vector3d jomlPos = new Vector3d(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
                Object transform = ship.getClass().getMethod("getTransform").invoke(ship);
                Object matrix = transform.getClass().getMethod("getShipToWorldMatrix").invoke(transform);
                matrix.getClass().getMethod("transformPosition", Vector3d.class).invoke(matrix, jomlPos);

                return new Vec3(jomlPos.x, jomlPos.y, jomlPos.z);
            } catch (Exception e) { return null; }
        }

        static boolean isOnShip(Level level, BlockPos pos) {
            if (!IS_VS_LOADED) return false;
            try {
                Class<?> gameUtilsClass = Class.forName("org.valkyrienskies.mod.common.VSGameUtilsKt");
                Method getShipMethod = gameUtilsClass.getMethod("getShipManagingPos", Level.class, BlockPos.class);
                Object ship = getShipMethod.invoke(null, level, pos);
                return ship != null;
            } catch (Exception e) { return false; }
        }

        /**
         * Looks up the ship from the entity's block position and maps the entity's exact
         * coordinates to world space; otherwise it returns the plain position.
         */
        static Vec3 getEntityGlobalPos(Level level, LivingEntity entity) {
            if (!IS_VS_LOADED) return entity.m_20182_();
            try {
                Class<?> gameUtilsClass = Class.forName("org.valkyrienskies.mod.common.VSGameUtilsKt");
                Method getShipMethod = gameUtilsClass.getMethod("getShipManagingPos", Level.class, BlockPos.class);
                Object ship = getShipMethod.invoke(null, level, entity.m_20183_());
                if (ship != null) {
                    Vector3d jomlPos = new Vector3d(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                    Object transform = ship.getClass().getMethod("getTransform").invoke(ship);
                    Object matrix = transform.getClass().getMethod("getShipToWorldMatrix").invoke(transform);
                    matrix.getClass().getMethod("transformPosition", Vector3d.class).invoke(matrix, jomlPos);
                    return new Vec3(jomlPos.x, jomlPos.y, jomlPos.z);
                }
            } catch (Exception ignored) {}
            return entity.m_20182_();
        }

        /**
         * The inverse mapping: it uses the world-to-ship matrix of the ship at shipRefPos, and
         * returns globalPos unchanged when there is no ship or an error occurs.
         */
        static Vec3 getLocalPosFromShip(Level level, BlockPos shipRefPos, Vec3 globalPos) {
            if (!IS_VS_LOADED) return globalPos;
            try {
                Class<?> gameUtilsClass = Class.forName("org.valkyrienskies.mod.common.VSGameUtilsKt");
                Method getShipMethod = gameUtilsClass.getMethod("getShipManagingPos", Level.class, BlockPos.class);
                Object ship = getShipMethod.invoke(null, level, shipRefPos);
                if (ship == null) return globalPos;

                Vector3d jomlPos = new Vector3d(globalPos.f_82479_, globalPos.f_82480_, globalPos.f_82481_);
                Object transform = ship.getClass().getMethod("getTransform").invoke(ship);
                Object matrix = transform.getClass().getMethod("getWorldToShipMatrix").invoke(transform);
                matrix.getClass().getMethod("transformPosition", Vector3d.class).invoke(matrix, jomlPos);

                return new Vec3(jomlPos.x, jomlPos.y, jomlPos.z);
            } catch (Exception e) { return globalPos; }
        }
    }
}
