// Stand-in for Bukkit; see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Map<?, ?> commandsDeclared;
    private File configFile;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the server that loads the plug-in, with its plugin.yml and its data folder. */
    public void init(Map<?, ?> description, File dataFolder) {
        commandsDeclared = (Map<?, ?>) description.get("commands");
        configFile = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
    }

    public abstract void onEnable();

    /** The data folder's config.yml, else the one bundled with the plug-in. */
    public FileConfiguration getConfig() {
        // Unlike Bukkit, the bundled config.yml isn't added as defaults when the file exists, so
        // keys missing from the file read as absent.
        if (config == null) {
            fileWork(() -> config = new FileConfiguration(new Yaml().load(configFile.exists() ? Files.readString(configFile.toPath()) : bundledConfig())));
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            fileWork(() -> Files.writeString(configFile.toPath(), bundledConfig()));
        }
    }

    /**
     * Bukkit logs a failed save; here the IOException is rethrown unchecked.
     */
    public void saveConfig() {
        fileWork(() -> Files.writeString(configFile.toPath(), getConfig().saveToString()));
    }

    private String bundledConfig() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private interface FileWork {
        Object run() throws IOException;
    }

    private static void fileWork(FileWork work) {
        try {
            work.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Null for a command that plugin.yml doesn't declare. */
    public PluginCommand getCommand(String name) {
        return commandsDeclared != null && commandsDeclared.containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
    }
}
