// Stand-in for Bukkit; see README.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** An online player; whatever it receives is printed with its name. */
public class Player implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() { return uniqueId; }
    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }

    /**
     * Unlike Bukkit, no PlayerTeleportEvent is fired and no boolean returned; the location is just
     * stored and printed.
     */
    public void teleport(Location location) {
        this.location = location;
        receive("teleported to " + location);
    }

    public void setGameMode(GameMode mode) { receive("game mode " + mode); }
    @Override public void sendMessage(String message) { receive(message); }
    public void sendTitle(String title, String subtitle) { receive("title '" + title + "' '" + subtitle + "'"); }

    private void receive(String what) {
        System.out.println("[" + name + "] " + what);
    }
}
