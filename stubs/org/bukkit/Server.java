// Stand-in for a Minecraft server (stubs/, see README): loads the plug-in, then plays the console's lines.
package org.bukkit;

import java.io.*;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface the server software implements, this class plays a
 * script: each line becomes a join, quit, command, move, block change, event or run of ticks.
 */
public class Server {

    private final JavaPlugin plugin;

    /** A new server with one world, "world", that enables the plug-in plugin.yml names, its data folder under folder. */
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.players.clear();
        Bukkit.world = new World("world");
        Bukkit.pluginManager = new PluginManager();
        BukkitRunnable.TASKS.clear();
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.execute(line);
        }
    }

    /** Plays one console line; what the plug-in throws is printed, and the server goes on. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? Bukkit.players.get(words[1]) : null;
        PluginManager events = Bukkit.pluginManager;
        try {
            switch (words[0]) {
                case "join" -> {
                    player = new Player(words[1], new Location(Bukkit.world, 0, 64, 0, 0, 0));
                    Bukkit.players.put(words[1], player);
                    events.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    events.callEvent(new PlayerQuitEvent(player));
                    Bukkit.players.remove(words[1]);
                }
                case "cmd" -> plugin.getCommand(words[2]).execute(words[1].equals("console")
                        ? message -> System.out.println("[console] " + message) : player, words[2], Arrays.copyOfRange(words, 3, words.length));
                case "move" -> {
                    player.teleport(new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
                    events.callEvent(new PlayerMoveEvent(player));
                }
                case "block" -> Bukkit.getWorld(words[1]).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                        Integer.parseInt(words[4])).setType(Material.valueOf(words[5].toUpperCase()));
                case "damage" -> {
                    EntityDamageEvent event = events.callEvent(new EntityDamageEvent(player, 1));
                    System.out.println(result(event) + ", damage " + event.getDamage());
                }
                case "break" -> System.out.println(result(events.callEvent(new BlockBreakEvent(player))));
                case "hunger" -> System.out.println(result(events.callEvent(new FoodLevelChangeEvent(player))));
                // Ticks pass only when a line asks for them, never on a clock; the copy lets a
                // task cancel itself mid-tick.
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        List.copyOf(BukkitRunnable.TASKS).forEach(BukkitRunnable::tick);
                    }
                }
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private static String result(Event event) {
        return event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed");
    }
}
