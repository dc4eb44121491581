/*
 * Handles the /sumo command for players by dispatching on the first argument. The subcommands join
 * an open arena, leave the current one, save a per-arena spawn from the player's current position
 * into config, force-start an arena, or show help. The player's own arena is found through the
 * plugin's arena manager by player, and admin subcommands look arenas up by numeric ID. Non-player
 * senders only produce a console line. The method always returns true, so Bukkit never adds its
 * own usage text.
 */
package com.prineria.sumodeluxe.commands;

import com.prineria.sumodeluxe.instance.Arena;
import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SumoCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("queue")) {
					// Queueing is allowed only when the player belongs to no arena, so nobody
					// joins two games at once.
					if (SumoDeluxe.getPlugin().getArenaManager().getArena(player) == null) {
						try {
							Arena.getOpenArena().addPlayer(player);
						} catch (NullPointerException e) {
							// getOpenArena() yields null when every arena is busy
							player.sendMessage(ChatColor.RED + "There are no open games at the moment!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "You are already in a game!");
					}
				} else if (args[0].equalsIgnoreCase("setplayer1spawn")) {
					// The checks short-circuit in order: length first avoids an index error, and
					// the 1–9 digit pattern keeps parseInt within int range before the lookup;
					// "12" passes, while "-1", "abc" or "1234567890" are rejected.
					if (args.length > 1 && args[1].matches("\\d{1,9}") && SumoDeluxe.getPlugin().getArenaManager().getArena(Integer.parseInt(args[1])) != null) {
						String world = player.getWorld().getName();
						double x = player.getLocation().getX();
						double y = player.getLocation().getY();
						double z = player.getLocation().getZ();
						// Yaw and pitch are floats widened to double for the config call.
						double yaw = player.getLocation().getYaw();
						double pitch = player.getLocation().getPitch();
						ConfigManager.setPlayer1Spawn(Integer.parseInt(args[1]), world, x, y, z, yaw, pitch);
						// Writes the plugin config to disk right after the spawn values are set.
						SumoDeluxe.getPlugin().saveConfig();
						player.sendMessage(ChatColor.GREEN + "Player 1 spawn has been successfully set!");
					} else {
						player.sendMessage(ChatColor.RED + "Please enter a valid arena ID!");
					}
				} else if (args[0].equalsIgnoreCase("setplayer2spawn")) {
					// Same arena ID validation as setplayer1spawn.
					if (args.length > 1 && args[1].matches("\\d{1,9}") && SumoDeluxe.getPlugin().getArenaManager().getArena(Integer.parseInt(args[1])) != null) {
						String world = player.getWorld().getName();
						double x = player.getLocation().getX();
						double y = player.getLocation().getY();
						double z = player.getLocation().getZ();
						double yaw = player.getLocation().getYaw();
						double pitch = player.getLocation().getPitch();
						ConfigManager.setPlayer2Spawn(Integer.parseInt(args[1]), world, x, y, z, yaw, pitch);
						SumoDeluxe.getPlugin().saveConfig();
						player.sendMessage(ChatColor.GREEN + "Player 2 spawn has been successfully set!");
					} else {
						player.sendMessage(ChatColor.RED + "Please enter a valid arena ID!");
					}
				} else if (args[0].equalsIgnoreCase("leave")) {
					if (SumoDeluxe.getPlugin().getArenaManager().getArena(player) != null) {
						Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena(player);
						arena.removePlayer(player);
					} else {
						player.sendMessage(ChatColor.RED + "You aren't in a game!");
					}
				} else if (args[0].equalsIgnoreCase("forcestart")) {
					// Only exactly two arguments are handled; "forcestart" with any other count
					// does nothing and sends no message.
					if (args.length == 2) {
						if (args[1].matches("\\d{1,9}") && SumoDeluxe.getPlugin().getArenaManager().getArena(Integer.parseInt(args[1])) != null) {
							Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena(Integer.parseInt(args[1]));
							arena.start();
						} else {
							player.sendMessage(ChatColor.RED + "Invalid arena ID!");
						}
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					player.sendMessage(ChatColor.GOLD + "COMMANDS:"
							+ "/sumo queue --- Join a game of sumo/"
							+ "sumo leave --- Leave a game of sumo/"
							+ "sumo setplayer1spawn <arenaID> --- Set the spawn for player 1 in a sumo game/"
							+ "sumo setplayer2spawn <arenaID> --- Set the spawn for player 2 in a sumo game/"
							+ "sumo forcestart <arenaID>/"
							+ "sumo help --- Display all of the available commands for sumo");
				}
			} else {
				player.sendMessage(ChatColor.RED + "Incorrect usage! Please use /sumo help for a list of commands and their use!");
			}
			
		} else {
			// The reply goes to standard output, not back to the sender.
			System.out.println("[Sumo] Only players can use this command");
		}
		return true;
	}
	
}
