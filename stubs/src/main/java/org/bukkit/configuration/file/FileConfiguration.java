// Stand-in for the game server's API: a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    protected final Map<String, Object> values;

    public FileConfiguration(InputStream in) {
        try (in) {
            Map<String, Object> read = new Yaml().load(in);
            values = read == null ? Map.of() : read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String key) {
        // Top-level keys only; Bukkit reads a dotted key as a path into nested sections.
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }
}
