// Stand-in for the game server's API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {

    /**
     * Bukkit rejects a plugin.yml lacking name, version or main; this stub checks nothing.
     */
    public PluginDescriptionFile(InputStream in) {
        super(in);
    }

    public String getName() {
        return getString("name");
    }

    public String getVersion() {
        return getString("version");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        Map<String, Object> commands = (Map<String, Object>) values.get("commands");
        return commands == null ? Map.of() : commands;
    }
}
