// Stand-in for Bukkit's LivingEntity: what a splash potion hits.
package org.bukkit.entity;

public interface LivingEntity {
}
