// Stand-in for Bukkit; see README.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** What happened to a player; a listener may cancel it. */
public abstract class Event {

    private final Player player;
    private boolean cancelled;

    protected Event(Player player) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
