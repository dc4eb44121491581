/*
 * Holds the arenas built from the config at construction and finds one by member player or by id
 * with a linear scan, returning null when nothing matches. getArenas hands out the list itself, so
 * its order is the order getOpenArena tries.
 */
package com.prineria.sumodeluxe.managers;

import com.prineria.sumodeluxe.instance.Arena;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class ArenaManager {

    private List<Arena> arenas = new ArrayList<>();

    public ArenaManager() {
        // One arena for each id under "arenas" in config.yml
        for (String id : SumoDeluxe.getPlugin().getConfig().getConfigurationSection("arenas").getKeys(false)) {
            // A key that is not an integer makes parseInt throw here.
            arenas.add(new Arena(Integer.parseInt(id)));
        }
    }

    public List<Arena> getArenas() {
        return arenas;
    }

    public Arena getArena(Player player) {
        for (Arena arena : arenas) {
            if (arena.getPlayers().contains(player.getUniqueId())) {
                return arena;
            }
        }
        return null;
    }

    public Arena getArena(int id) {
        for (Arena arena : arenas) {
            if (arena.getId() == id) {
                return arena;
            }
        }
        return null;
    }
}
