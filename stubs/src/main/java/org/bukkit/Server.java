// Stand-in for the game server: loads one plug-in from its jar, passes it the console's commands,
// reloads it and stops. Run as: java -jar stubs.jar <plug-in jar> [permission ...]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File jar;
    private final CommandSender console;
    private JavaPlugin plugin;

    Server(File jar, Set<String> permissions) {
        this.jar = jar;
        console = new CommandSender() {
            public boolean hasPermission(String name) {
                return permissions.contains(name);
            }

            public void sendMessage(String message) {
                System.out.println(message);
            }
        };
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Server server = new Server(new File(args[0]), Set.of(Arrays.copyOfRange(args, 1, args.length)));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.dispatch(line.trim().split("\\s+"));
        }
        server.plugin.onDisable();
    }

    void enable() throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, jar, loader, description);
        plugin.onEnable();
    }

    /**
     * Re-enables only this one plug-in, in a new class loader; Bukkit's reload also reloads the
     * server configuration and every plug-in.
     */
    void reload() {
        plugin.onDisable();
        try {
            enable();
        } catch (Exception e) {
            throw new IllegalStateException("Could not load " + jar, e);
        }
    }

    void dispatch(String[] words) {
        String name = words[0].toLowerCase();
        if (name.isEmpty()) {
            return;
        }
        if (plugin.getDescription().getCommands().containsKey(name)) {
            // The boolean returned by onCommand is dropped; Bukkit sends the command's usage text
            // when it is false.
            plugin.onCommand(console, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            console.sendMessage("Unknown command");
        }
    }

    /**
     * Goes to the console only and returns nothing, whereas Bukkit's broadcastMessage also reaches
     * permitted players and returns the recipient count.
     */
    public void broadcastMessage(String message) {
        console.sendMessage(message);
    }
}
