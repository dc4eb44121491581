/*
 * Runs the pre-game countdown for one arena. start() sets COUNTDOWN and schedules run() every 20
 * ticks (about a second) with no delay. Each tick broadcasts and titles the seconds left, then
 * decrements; at zero the task cancels itself and starts the arena.
 */
package com.prineria.sumodeluxe.instance;

import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.GameState;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown extends BukkitRunnable{

	private Arena arena;
	private int countdownSeconds;
	
	public Countdown(Arena arena) {
		this.arena = arena;
		// The value is read once, so each countdown needs a fresh instance; a BukkitRunnable can
		// be scheduled only once.
		this.countdownSeconds = ConfigManager.getCountDownSeconds();
	}
	
	public void start() {
		arena.setState(GameState.COUNTDOWN);
		runTaskTimer(SumoDeluxe.getPlugin(), 0, 20);
	}
	
	@Override
	public void run() {
		
		// With 3 configured, players see 3, 2, 1, and the fourth tick starts the game.
		if (countdownSeconds == 0) {
			cancel();
			arena.start();
			return;
		}
		arena.sendMessage(ChatColor.GREEN + "Game will start in " + ChatColor.YELLOW + countdownSeconds + " second" + ((countdownSeconds == 1) ? "" : "s") + "!");
		arena.sendTitle(ChatColor.GOLD.toString() + countdownSeconds, "");
		countdownSeconds--;
	}
	
}
