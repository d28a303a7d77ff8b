/*
 * Forge event handlers that redirect harm to turrets into the block entity's own damage counter
 * and shape how turret projectiles hit. Projectile impacts on a turret block, left-clicks on it
 * and nearby explosions call takeDamage on the TurretBlockEntity at that position. Explosions are
 * also removed from the list of blocks they destroy. Projectiles tagged "turret_projectile" deal
 * speed-scaled damage to living targets and wear blocking shields by a configured amount. The
 * handlers share no state and reach each turret only through the block entity at the hit or
 * clicked position.
 */
package com.cynotor.cynotor;

import com.cynotor.cynotor.config.TurretConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CynoTor.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TurretEvents {

    // Урон турели от снарядов и урон снарядов турели по целям
    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        // Only a TurretBlockEntity at the hit position is handled, so projectiles striking other
        // blocks proceed normally.
        if (event.getRayTraceResult().m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) event.getRayTraceResult();
            BlockEntity be = event.getEntity().m_9236_().m_7702_(blockHit.m_82425_());

            if (be instanceof TurretBlockEntity turret) {
                // A projectile whose f_19797_ is below 5 has its impact cancelled and does no
                // damage; at 5 or above it damages the turret.
                if (event.getEntity().f_19797_ < 5) {
                    event.setCanceled(true);
                    return;
                }

                // Damage is ceil(speed * 3), never below 1: a speed of 2.4 gives ceil(7.2) = 8,
                // while 0.1 gives ceil(0.3) = 1.
                double speed = event.getEntity().m_20184_().m_82553_();
                turret.takeDamage((int)Math.max(1, Math.ceil(speed * 3.0)));
                event.getEntity().m_146870_();
            }
        } else if (event.getRayTraceResult().m_6662_() == HitResult.Type.ENTITY
                && event.getEntity().m_19880_().contains("turret_projectile")) {

            // Приводим результат трейса к EntityHitResult
            EntityHitResult entityHit = (EntityHitResult) event.getRayTraceResult();

            // Получаем цель
            if (entityHit.m_82443_() instanceof LivingEntity livingTarget) {

                // Сбрасываем Invulnerable Ticks
                livingTarget.f_19802_ = 0;

                // Расчет урона от снаряда
                if (event.getEntity() instanceof AbstractArrow arrow) {
                    // The base value is multiplied by speed and 1.25, with a floor of 1.0: a base
                    // of 2.0 at speed 3.0 gives 2.0 * 3.0 * 1.25 = 7.5.
                    float baseDamage = (float) arrow.m_36789_();
                    double speed = arrow.m_20184_().m_82553_();
                    float damage = (float) Math.max(1.0, baseDamage * speed * 1.25);

                    // Наносим урон
                    livingTarget.m_6469_(livingTarget.m_269291_().m_269418_(arrow, arrow.m_19749_()), damage);

                    // Удаляем снаряд
                    arrow.m_146870_();
                    // Cancelling after the damage has been applied directly keeps the normal
                    // impact from hitting the target a second time. Tagged projectiles that are
                    // not arrows are left uncancelled.
                    event.setCanceled(true);
                }
            }
        }
    }

    // Ломание турели ударами
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().f_46443_) return;

        BlockEntity be = event.getLevel().m_7702_(event.getPos());
        if (be instanceof TurretBlockEntity turret) {
            Player player = event.getEntity();
            ItemStack held = event.getItemStack();
            // Only swords and axes count as weapons, and every other item, including an empty
            // hand, falls into the 1-damage case.
            boolean isWeapon = held.m_41720_() instanceof SwordItem || held.m_41720_() instanceof AxeItem;

            // Если игрок в креативе
            if (player.m_7500_()) {
                // In creative, a weapon cancels the click and deals 10. Any other item returns
                // without cancelling, so the click goes ahead as usual.
                if (isWeapon) {
                    event.setCanceled(true);
                    if (turret.canTakeDamage()) {
                        turret.takeDamage(10);
                    }
                }
                return;
            }

            // Если не в креативе
            if (held.m_41720_() instanceof PickaxeItem) {
                // A pickaxe in survival leaves the event uncancelled, so the block is broken the
                // normal way rather than through takeDamage.
                return;
            }

            // Any other item cancels the click and deals 7 with a weapon or 1 otherwise, and only
            // while canTakeDamage allows it.
            event.setCanceled(true);
            if (turret.canTakeDamage()) {
                turret.takeDamage(isWeapon ? 7 : 1);
            }
        }
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (event.getLevel().f_46443_) return;

        Vec3 explosionPos = event.getExplosion().getPosition();
        // The radius is a fixed 4 whatever the explosion's real size, and it only sets the falloff
        // distance below.
        float radius = 4.0f;

        // Returning true removes the turret's position from the affected list, so the explosion
        // never destroys a turret block; other blocks stay in the list.
        event.getAffectedBlocks().removeIf(pos -> {
            BlockEntity be = event.getLevel().m_7702_(pos);
            if (be instanceof TurretBlockEntity turret) {
                double dist = Math.sqrt(pos.m_203198_(explosionPos.f_82479_, explosionPos.f_82480_, explosionPos.f_82481_));
                if (turret.canTakeDamage()) {
                    // Damage falls linearly from 60 at dist 0 toward 0 at dist 8, with a floor of
                    // 10: dist 2 gives 60 * (1 - 2/8) = 45, dist 6 gives 15, and dist 7 gives 7.5,
                    // which is raised to 10.
                    int damage = (int) Math.max(10, 60 * (1.0 - dist / (radius * 2.0)));
                    turret.takeDamage(damage);
                }
                // The position is dropped even when canTakeDamage is false, so a turret that
                // cannot take damage still survives the blast.
                return true;
            }
            return false;
        });
    }

    /**
     * Adds shield wear for tagged turret projectiles on top of the normal block; untagged
     * projectiles are ignored.
     */
    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        // Проверяем, что источник урона - снаряд
        if (event.getDamageSource().m_7640_() instanceof Projectile projectile) {
            // Проверяем тег, чтобы убедиться, что это снаряд турели
            if (projectile.m_19880_().contains("turret_projectile")) {

                ItemStack shield = event.getEntity().m_21211_();

                // Проверяем, что щит не пустой и может получать урон
                if (!shield.m_41619_() && shield.m_41763_()) {
                    // Получаем значение урона из конфига
                    int damageAmount = TurretConfig.COMMON.shieldDamage.get();

                    // A configured value of 0 or less turns this extra wear off.
                    if (damageAmount > 0) {
                        // Наносим урон щиту. Второй аргумент - сущность, держащая щит
                        shield.m_41622_(damageAmount, event.getEntity(), (holder) -> {
                            holder.m_21190_(event.getEntity().m_7655_());
                        });
                    }
                }
            }
        }
    }
}
