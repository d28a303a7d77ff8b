// Stand-in for Forge's ProjectileImpactEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.eventbus.api.*;

public class ProjectileImpactEvent extends Event {
    private final Projectile projectile;
    private final HitResult ray;
    public ProjectileImpactEvent(Projectile projectile, HitResult ray) { this.projectile = projectile; this.ray = ray; }
    public Projectile getEntity() { return projectile; }
    public HitResult getRayTraceResult() { return ray; }
}