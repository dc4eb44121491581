/*
 * Applies sumo rules through Bukkit events, finding arena membership through the plugin's arena
 * manager on each event. Arena members cannot break blocks, and hunger changes are cancelled for
 * everyone. Players in an arena take hits with no damage while LIVE and are fully protected
 * otherwise. Standing on a barrier ends a LIVE game in the opponent's favour; in any other state
 * it sends the player back to the arena spawn.
 */
package com.prineria.sumodeluxe.listeners;

import com.prineria.sumodeluxe.instance.Arena;
import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.GameState;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class GameListener implements Listener {

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena(e.getPlayer());
		if (arena != null) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		// No arena check here, so food level stays fixed for every player on the server.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntityType() == EntityType.PLAYER) {
			// Only player entities reach the arena lookup.
			if (SumoDeluxe.getPlugin().getArenaManager().getArena(Bukkit.getPlayer(e.getEntity().getUniqueId())) != null) {
				Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena((Player) e.getEntity());
				// Live games keep knockback but deal no damage; otherwise players are invulnerable
				if (arena.getState() == GameState.LIVE) {
					e.setDamage(0);
				} else if (arena.getState() != GameState.LIVE) {
					e.setCancelled(true);
				}

			}
		}
		
	
	}
	
	@EventHandler
	public void onBarrierTouch(PlayerMoveEvent e) {
		
		
		
		int x = e.getPlayer().getLocation().getBlockX();
		int y = e.getPlayer().getLocation().getBlockY();
		int z = e.getPlayer().getLocation().getBlockZ();
		
		// Checks the block one below the player's feet block; for example, standing at y=64 reads
		// y=63.
		Material blockUnderPlayer =  Bukkit.getWorld(e.getPlayer().getWorld().getName()).getBlockAt(x, y-1, z).getType();
	    
		if (blockUnderPlayer == Material.BARRIER && SumoDeluxe.getPlugin().getArenaManager().getArena(e.getPlayer()) != null) {

			Arena arena = SumoDeluxe.getPlugin().getArenaManager().getArena(e.getPlayer());
			
			// Landing on a barrier during a live game means the player fell out, so the opponent wins
			if (arena.getState() == GameState.LIVE) {

				if (arena.getPlayers().get(0) == e.getPlayer().getUniqueId()) {
					// When the faller is the only listed player, the one-argument win is called
					// with that same player.
					if (arena.getPlayers().size() == 1) {
						UUID winnerUUID = arena.getPlayers().get(0);
						Player winner = Bukkit.getPlayer(winnerUUID);
						arena.win(winner);
					} else {
						UUID winnerUUID = arena.getPlayers().get(1);
						Player winner = Bukkit.getPlayer(winnerUUID);
						// Two-argument form gets the faller first and the opponent second.
						arena.win(e.getPlayer(), winner);
					}
				} else if (arena.getPlayers().get(1) == e.getPlayer().getUniqueId()) {
					UUID winnerUUID = arena.getPlayers().get(0);
					Player winner = Bukkit.getPlayer(winnerUUID);
					arena.win(e.getPlayer(), winner);

				}	
			} else {
				// Outside a live game a barrier is not a loss, so the player is only returned to
				// the arena spawn.
				e.getPlayer().teleport(ConfigManager.getArenaSpawn(arena.getId()));
			}
			
			
		}
		
	}
	
}
