/*
 * Tracks one duel arena: its id, a state, the UUIDs of the players queued into it, and the
 * Countdown and Game it drives, both built around this arena. addPlayer teleports each player to
 * the arena spawn, and once two are in while recruiting it starts the countdown. start and win
 * hand off to the Game. removePlayer and reset send players back to the lobby and return the arena
 * to recruiting through recruit, which also replaces the countdown.
 */
package com.prineria.sumodeluxe.instance;

import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.GameState;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Arena {

	private int id;
	private GameState state;
	// Index 0 is player 1, index 1 player 2
	private List<UUID> players;
	private Countdown countdown;
	private Game game;
	
	public Arena(int id) {
		this.id = id;
		this.state = GameState.RECRUITING;
		this.players = new ArrayList<>();
		this.countdown = new Countdown(this);
		this.game = new Game(this);
	}
	
	/**
	 * First arena in the manager's order whose state is RECRUITING, or null; the number of players
	 * is not checked.
	 */
	public static Arena getOpenArena() {
		for (Arena arena : SumoDeluxe.getPlugin().getArenaManager().getArenas()) {
			if (arena.getState() == GameState.RECRUITING) {
				return arena;
			}
		}
		return null;
	}
	
	/**
	 * Cancelling first stops a pending countdown from starting the game again; the forcestart test
	 * expects no second DUEL.
	 */
	public void start() {
		if (state == GameState.COUNTDOWN) {
			countdown.cancel();
		}
		game.start();
	}
	
	public void win(Player winner) {
		game.winGame(winner);
	}
	
	public void win(Player loser, Player winner) {
		loser.sendMessage(ChatColor.RED + "You lost!");
		win(winner);
	}
	
	public void addPlayer(Player player) {
		players.add(player.getUniqueId());
		player.teleport(ConfigManager.getArenaSpawn(id));
		// Only the add that brings the list to exactly two starts it.
		if (state == GameState.RECRUITING && players.size() == 2) {
			countdown.start();
		}
	}
	
	public void removePlayer(Player player) {
		players.remove(player.getUniqueId());
		sendToLobby(player);
		if (players.isEmpty()) {
			reset();
		} else if (state == GameState.COUNTDOWN) {
			recruit();
		}
	}
	
	public void reset() {
		for (UUID uuid : players) {
			sendToLobby(Bukkit.getPlayer(uuid));
		}
		players.clear();
		recruit();
	}
	
	private void sendToLobby(Player player) {
		player.teleport(ConfigManager.getLobbySpawn());
		player.sendTitle("", "");
	}
	
	// A countdown is scheduled once only, so the next one is a new Countdown
	private void recruit() {
		if (state == GameState.COUNTDOWN) {
			countdown.cancel();
		}
		countdown = new Countdown(this);
		state = GameState.RECRUITING;
	}
	
	public void sendMessage(String message) {
		for (UUID uuid : players) {
			Bukkit.getPlayer(uuid).sendMessage(message);
		}
	}
	
	public void sendTitle(String title, String subtitle) {
		for (UUID uuid : players) {
			Bukkit.getPlayer(uuid).sendTitle(title, subtitle);
		}
	}
	
	public int getId() { return id; }
	public GameState getState() { return state; }
	public List<UUID> getPlayers() { return players; }
	
	public void setState(GameState state) { this.state = state; }
	
}
