/*
 * Drives the stub Server one console line at a time and checks the plug-in by what it prints. Each
 * test gets a fresh Server on a JUnit temporary folder, run captures System.out while lines play,
 * and assertPrinted looks for substrings in that text. Arena 1 is read through the plug-in's
 * ArenaManager to check its state and players between runs.
 */
package com.prineria.sumodeluxe;

import static org.junit.jupiter.api.Assertions.*;

import com.prineria.sumodeluxe.instance.Arena;
import com.prineria.sumodeluxe.managers.ConfigManager;
import com.prineria.sumodeluxe.sumodeluxe.GameState;
import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SumoDeluxeTest {

	/**
	 * Joins two players and queues both, so the second queue fills arena 1 and starts its
	 * countdown.
	 */
	static final String[] COUNTDOWN = {"join alice", "join bob", "cmd alice sumo queue", "cmd bob sumo queue"};
	/**
	 * ARENA ends at x so it matches the arena spawn teleport whatever y and z are, but not the
	 * duel spawns at x 97.5 and 103.5.
	 */
	static final String LOBBY = " teleported to world 0.5 64.0 0.5", ARENA = " teleported to world 100.5";

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void enable() throws Exception {
		server = new Server(folder);
	}

	/**
	 * Output is restored only after the loop, which is reached because execute prints runtime
	 * errors instead of throwing them.
	 */
	String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		for (String line : lines) {
			server.execute(line);
		}
		System.setOut(console);
		return printed.toString();
	}

	/**
	 * Each text is only looked for somewhere in the output; order and count are not checked.
	 */
	void assertPrinted(String printed, String... expected) {
		for (String text : expected) {
			assertTrue(printed.contains(text), text);
		}
	}

	Arena arena() {
		return SumoDeluxe.getPlugin().getArenaManager().getArena(1);
	}

	@Test
	void enablingWritesConfigAndMakesItsArenas() {
		assertTrue(new File(folder, "plugins/SumoDeluxe/config.yml").isFile());
		assertEquals(1, SumoDeluxe.getPlugin().getArenaManager().getArenas().size());
		assertEquals(GameState.RECRUITING, arena().getState());
	}

	@Test
	void queue() {
		assertPrinted(run("join alice", "join bob", "join carol", "cmd alice sumo queue", "cmd alice sumo queue",
				"cmd bob sumo queue", "cmd carol sumo queue"), "[alice]" + ARENA, "[bob]" + ARENA,
				"[alice] §cYou are already in a game!", "[carol] §cThere are no open games at the moment!");
	}

	@Test
	void countdownThenDuel() {
		// 100 ticks leave the arena counting down; the next tick starts the duel, so later tests
		// use tick 101 to reach LIVE.
		assertPrinted(run(COUNTDOWN) + run("tick 100"), "[bob] §aGame will start in §e5 seconds!", "[alice] title '§61'");
		assertEquals(GameState.COUNTDOWN, arena().getState());
		assertPrinted(run("tick 1"), "[alice] §aDUEL!", "[bob] game mode SURVIVAL", "[alice] teleported to world 97.5", "[bob] teleported to world 103.5");
		assertEquals(GameState.LIVE, arena().getState());
	}

	@Test
	void leaveStopsTheCountdown() {
		run(COUNTDOWN);
		assertPrinted(run("cmd alice sumo leave", "cmd alice sumo leave"), "[alice]" + LOBBY, "[alice] §cYou aren't in a game!");
		assertEquals(GameState.RECRUITING, arena().getState());
		// No DUEL in 200 ticks shows the cancelled countdown never fires.
		assertFalse(run("tick 200").contains("DUEL!"));
		// Requeueing makes two players again, and the fresh countdown prints on its first tick.
		assertPrinted(run("cmd alice sumo queue", "tick 1"), "[alice] §aGame will start in §e5 seconds!");
	}

	@Test
	void setSpawnsAreSavedToConfig() throws Exception {
		assertPrinted(run("join alice", "move alice world 10 70 20", "cmd alice sumo setplayer1spawn 1", "move alice world -5 60 3",
				"cmd alice sumo setplayer2spawn 1", "cmd alice sumo setplayer1spawn 9"), "[alice] §cPlease enter a valid arena ID!");
		// A new Server on the same folder makes a new plug-in that reads config.yml from disk, so
		// these checks see the saved spawns.
		server = new Server(folder);
		assertEquals(20, ConfigManager.getPlayer1Spawn(1).getZ());
		assertEquals(-5, ConfigManager.getPlayer2Spawn(1).getX());
	}

	@Test
	void forcestart() {
		run(COUNTDOWN);
		assertPrinted(run("cmd alice sumo forcestart 9", "cmd alice sumo forcestart 1"), "[alice] §cInvalid arena ID!", "[alice] §aDUEL!");
		// start cancelled the countdown, so it never starts the duel again.
		assertFalse(run("tick 200").contains("DUEL!"));
	}

	@Test
	void helpUsageAndConsole() {
		assertPrinted(run("join alice", "cmd alice sumo help", "cmd alice sumo", "cmd console sumo queue"),
				"[alice] §6COMMANDS:", "[alice] §cIncorrect usage!", "[Sumo] Only players");
	}

	@Test
	void joiningSendsToLobbyAndTellsEveryone() {
		assertPrinted(run("join alice", "join bob"), "[bob]" + LOBBY, "[alice] §dbob slid into the lobby");
	}

	@Test
	void quittingLeavesTheArena() {
		run(COUNTDOWN);
		assertPrinted(run("quit bob"), "[alice] bob has left the game!");
		assertEquals(1, arena().getPlayers().size());
		assertEquals(GameState.RECRUITING, arena().getState());
	}

	@Test
	void blockBreakingCancelledInArenaOnly() {
		assertPrinted(run("join alice", "break alice", "cmd alice sumo queue", "break alice"), "allowed", "cancelled");
	}

	@Test
	void hungerCancelled() {
		assertPrinted(run("join alice", "hunger alice"), "FoodLevelChangeEvent cancelled");
	}

	@Test
	void damageIsKnockbackOnlyInLiveDuel() {
		assertPrinted(run("join carol", "damage carol"), "allowed, damage 1.0");
		run(COUNTDOWN);
		assertPrinted(run("damage alice"), "cancelled");
		assertPrinted(run("tick 101", "damage alice"), "allowed, damage 0.0");
	}

	@Test
	void barrierDecidesOnlyLiveDuels() {
		run(COUNTDOWN);
		// During the countdown the barrier decides nothing; bob is sent back to the arena spawn.
		assertPrinted(run("block world 103 63 0 barrier", "move bob world 103.5 64 0.5"), "[bob]" + ARENA);
		assertPrinted(run("tick 101", "move bob world 103.5 64 0.5"), "[bob] §cYou lost!", "[alice] §6alice has won the game!");
		run(COUNTDOWN);
		// Alice quits the live duel, leaving bob alone; his step onto the barrier then ends it
		// with bob as winner.
		assertPrinted(run("tick 101", "quit alice", "move bob world 103.5 64 0.5"), "[bob] §6bob has won the game!");
	}

	@Test
	void winSendsBothToLobbyAndReopensArena() {
		run(COUNTDOWN);
		assertPrinted(run("tick 101", "block world 97 63 0 barrier", "move alice world 97.5 64 0.5"),
				"[alice] §6bob has won the game!", "[bob]" + LOBBY, "[alice]" + LOBBY);
		// Carol reaching the arena spawn shows the win left the arena open for recruiting.
		assertPrinted(run("join carol", "cmd carol sumo queue"), "[carol]" + ARENA);
	}
}
