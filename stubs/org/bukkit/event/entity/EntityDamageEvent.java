// Stand-in for Bukkit; see README.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

    private double damage;

    public EntityDamageEvent(Player player, double damage) {
        super(player);
        this.damage = damage;
    }

    public Player getEntity() { return getPlayer(); }
    /**
     * Always PLAYER here; Bukkit reports the damaged entity's type.
     */
    public EntityType getEntityType() { return EntityType.PLAYER; }
    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
}
