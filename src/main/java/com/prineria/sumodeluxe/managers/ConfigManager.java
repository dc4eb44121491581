/*
 * Reads and writes arena and lobby positions and the countdown length in the plugin's config
 * through static methods that share one FileConfiguration. setupConfig must run before any other
 * method, or the shared field is still null and every getter and setter throws a
 * NullPointerException. Getters rebuild a Location from world, x, y, z, yaw and pitch keys under
 * "arenas.<id>" or "sumo-lobby". Setters write the same keys for the two player spawns but only
 * change the in-memory config, since nothing here saves it to disk.
 */
package com.prineria.sumodeluxe.managers;

import com.prineria.sumodeluxe.sumodeluxe.SumoDeluxe;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

@SuppressWarnings("deprecation")
public class ConfigManager {

    private static FileConfiguration config;

    public static void setupConfig(){
        config = SumoDeluxe.getPlugin().getConfig();
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
        // existing file is left untouched.
        SumoDeluxe.getPlugin().saveDefaultConfig();
    }

    public static int getCountDownSeconds(){
        // A missing key yields 0 from getInt, which would mean a countdown of zero seconds.
        return config.getInt("countdown-seconds");
    }

    public static Location getPlayer1Spawn(int arenaId){
        // For arenaId 3 this reads "arenas.3.player1spawn.x" and its siblings. An unknown or
        // unloaded world name makes getWorld return null, giving a Location with no world. Missing
        // numbers default to 0.0.
        return new Location(Bukkit.getWorld(config.getString("arenas."+arenaId+".player1spawn.world")),
                config.getDouble("arenas."+arenaId+".player1spawn.x"),
                config.getDouble("arenas."+arenaId+".player1spawn.y"),
                config.getDouble("arenas."+arenaId+".player1spawn.z"),
                (float) config.getDouble("arenas."+arenaId+".player1spawn.yaw"),
                (float) config.getDouble("arenas."+arenaId+".player1spawn.pitch"));
    }

    public static Location getPlayer2Spawn(int arenaId){
        return new Location(Bukkit.getWorld(config.getString("arenas."+arenaId+".player2spawn.world")),
                config.getDouble("arenas."+arenaId+".player2spawn.x"),
                config.getDouble("arenas."+arenaId+".player2spawn.y"),
                config.getDouble("arenas."+arenaId+".player2spawn.z"),
                (float) config.getDouble("arenas."+arenaId+".player2spawn.yaw"),
                (float) config.getDouble("arenas."+arenaId+".player2spawn.pitch"));
    }

    public static Location getArenaSpawn(int arenaId){
        // The arena spawn keys sit directly under the arena id, with no sub-section like the
        // player spawns have.
        return new Location(Bukkit.getWorld(config.getString("arenas."+arenaId+".world")),
                config.getDouble("arenas."+arenaId+".x"),
                config.getDouble("arenas."+arenaId+".y"),
                config.getDouble("arenas."+arenaId+".z"),
                (float) config.getDouble("arenas."+arenaId+".yaw"),
                (float) config.getDouble("arenas."+arenaId+".pitch"));
    }

    public static Location getLobbySpawn(){
        return new Location(Bukkit.getWorld(config.getString("sumo-lobby.world")),
                config.getDouble("sumo-lobby.x"),
                config.getDouble("sumo-lobby.y"),
                config.getDouble("sumo-lobby.z"),
                (float) config.getDouble("sumo-lobby.yaw"),
                (float) config.getDouble("sumo-lobby.pitch"));
    }

    /**
     * Yaw and pitch are stored as doubles and cast back to float by the getters.
     */
    public static void setPlayer1Spawn(int arenaId, String world, double x, double y, double z, double yaw, double pitch){
        config.set("arenas."+arenaId+".player1spawn.world", world);
        config.set("arenas."+arenaId+".player1spawn.x", x);
        config.set("arenas."+arenaId+".player1spawn.y", y);
        config.set("arenas."+arenaId+".player1spawn.z", z);
        config.set("arenas."+arenaId+".player1spawn.yaw", yaw);
        config.set("arenas."+arenaId+".player1spawn.pitch", pitch);
    }

    public static void setPlayer2Spawn(int arenaId, String world, double x, double y, double z, double yaw, double pitch){
        config.set("arenas."+arenaId+".player2spawn.world", world);
        config.set("arenas."+arenaId+".player2spawn.x", x);
        config.set("arenas."+arenaId+".player2spawn.y", y);
        config.set("arenas."+arenaId+".player2spawn.z", z);
        config.set("arenas."+arenaId+".player2spawn.yaw", yaw);
        config.set("arenas."+arenaId+".player2spawn.pitch", pitch);
    }

}
