// Stand-in for Bukkit; see README.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
