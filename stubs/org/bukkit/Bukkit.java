// Stand-in for Bukkit; see README.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    // The state of the one server that runs, set up by Server.
    static final Map<String, Player> players = new LinkedHashMap<>();
    static World world;
    static PluginManager pluginManager;

    public static Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
