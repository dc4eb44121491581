/*
 * Drives the live phase of one arena. start() sets LIVE and announces the duel. It puts every
 * member into survival, clears titles and teleports the first two listed players to the configured
 * player-1 and player-2 spawns. winGame() announces a member as winner, sets WIN and resets the
 * arena.
 */
package com.prineria.sumodeluxe.instance;

import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.GameState;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Game {

	private Arena arena;
	
	public Game(Arena arena) {
		this.arena = arena;
	}
	
	public void start() {
		Location player1spawn =  ConfigManager.getPlayer1Spawn(arena.getId());
		Location player2spawn =  ConfigManager.getPlayer2Spawn(arena.getId());
		
		arena.setState(GameState.LIVE);
		
		arena.sendMessage(ChatColor.GREEN + "DUEL!");
		
		// List position decides the spawn, so any players after the second keep their current
		// location.
		for (int i = 0; i < arena.getPlayers().size(); i++) {
			UUID uuid = arena.getPlayers().get(i);
			Bukkit.getPlayer(uuid).setGameMode(GameMode.SURVIVAL);
			// Empty strings clear the countdown title left on screen.
			Bukkit.getPlayer(uuid).sendTitle("", "");
			if (i == 0) {
				Bukkit.getPlayer(uuid).teleport(player1spawn);
			} else if (i == 1) {
				Bukkit.getPlayer(uuid).teleport(player2spawn);
			}
		}
	}
	
	public void winGame(Player player) {
		// A player who is not in this arena is ignored, so no state changes.
		if (arena.getPlayers().contains(player.getUniqueId())) {
			arena.setState(GameState.WIN);
			arena.sendMessage(ChatColor.GOLD + player.getName() + " has won the game!");
			arena.reset();
		}
	}
	
	
}
