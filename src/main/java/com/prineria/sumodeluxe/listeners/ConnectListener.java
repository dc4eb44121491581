/*
 * Handles server joins and quits. Every joining player is teleported to the configured lobby spawn
 * and announced to all online players, the newcomer included. A quitting player who is in an arena
 * is removed from it, and the arena is told that they left.
 */
package com.prineria.sumodeluxe.listeners;

import com.prineria.sumodeluxe.instance.Arena;
import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ConnectListener implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		e.getPlayer().teleport(ConfigManager.getLobbySpawn());
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(ChatColor.LIGHT_PURPLE + e.getPlayer().getName() + " slid into the lobby");
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (SumoDeluxe.getPlugin().getArenaManager().getArena(e.getPlayer()) != null) {
			Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena(e.getPlayer());
			arena.removePlayer(e.getPlayer());
			// Sent after removal, using the name of the player who is leaving.
			arena.sendMessage(e.getPlayer().getName() + " has left the game!");
		}
	}
	
}
