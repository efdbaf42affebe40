// Stand-in for the game server's API: the base class of a plug-in, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private Server server;
    private File jar;
    private URLClassLoader loader;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    public final void init(Server server, File jar, URLClassLoader loader, PluginDescriptionFile description) {
        this.server = server;
        this.jar = jar;
        this.loader = loader;
        this.description = description;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return new File(jar.getAbsoluteFile().getParentFile(), description.getName());
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) {
            return;
        }
        getDataFolder().mkdirs();
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // A missing config.yml throws here, and the jar's config.yml is not applied as defaults;
        // Bukkit gives an empty config backed by those defaults.
        if (config == null) {
            try {
                config = new FileConfiguration(new FileInputStream(new File(getDataFolder(), "config.yml")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
