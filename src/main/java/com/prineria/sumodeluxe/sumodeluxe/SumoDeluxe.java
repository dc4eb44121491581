/*
 * Plugin entry point that publishes itself through a static field, loads the config, creates one
 * ArenaManager, registers two event listeners and binds the "sumo" command.
 */
package com.prineria.sumodeluxe.sumodeluxe;

import com.prineria.sumodeluxe.commands.SumoCommand;
import com.prineria.sumodeluxe.listeners.ConnectListener;
import com.prineria.sumodeluxe.listeners.GameListener;
import com.prineria.sumodeluxe.managers.ArenaManager;
import com.prineria.sumodeluxe.managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SumoDeluxe extends JavaPlugin {

    private ArenaManager arenaManager;

    /**
     * Stays null until onEnable runs, so getPlugin returns null before that.
     */
    private static SumoDeluxe plugin;

    public static SumoDeluxe getPlugin() {
        return plugin;
    }

    public static void setPlugin(SumoDeluxe plugin) {
        SumoDeluxe.plugin = plugin;
    }

    @Override
    public void onEnable() {
        // Must come first, because ConfigManager.setupConfig reaches the plugin through getPlugin
        // and would fail on a null instance.
        setPlugin(this);
        ConfigManager.setupConfig();
        this.arenaManager = new ArenaManager();

        Bukkit.getPluginManager().registerEvents(new ConnectListener(), this);
        Bukkit.getPluginManager().registerEvents(new GameListener(), this);
        // getCommand returns null when "sumo" is not declared in plugin.yml, which would make this
        // line throw and stop the enable.
        this.getCommand("sumo").setExecutor(new SumoCommand());

        System.out.println("[Sumo] Sumo v1.0 has been ENABLED! ENJOY!");
    }

    public ArenaManager getArenaManager() {
        return arenaManager;
    }
}
