/*
 * Bukkit plugin that makes sure a config.yml exists and logs which supported Language it names on
 * enable. It also handles a command named Preload. For a sender with either permission node,
 * Preload broadcasts messages in the configured Language, each tagged with the configured Prefix,
 * around a full server reload. Other senders get a denial message. Both Language and Prefix are
 * read from the config on each use rather than cached, so every method expects those keys to be
 * present.
 */
package com.melleren.reload;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class reload extends JavaPlugin {

    public static reload plugin;
    /**
     * Logs through the shared server logger named "Minecraft" rather than the plugin's own logger,
     * so each message carries its own "[SimpleReload]" tag by hand.
     */
    public final Logger logger = Logger.getLogger("Minecraft");

    int x = 0;

    public void onEnable() {
        File file = new File(getDataFolder(), "config.yml");
        File f = new File(getDataFolder(), "changelog.yml");
        // Checking existence first means the creation notice prints only when saveDefaultConfig
        // actually writes the bundled config.yml, which it does only when no file is present.
        if (!file.exists()) {
            this.saveDefaultConfig();
            System.out.println("[SimpleReload] No config.yml detected, config.yml created");
        }
        this.saveDefaultConfig();

        // Accepts English, Swedish, German or Spanish in any letter case, so "SWEDISH" passes. Any
        // other value, including "French", takes the warning branch.
        if (!getConfig().getString("Language").toLowerCase().equalsIgnoreCase("English") && !getConfig().getString("Language").toLowerCase().equalsIgnoreCase("Swedish") && !getConfig().getString("Language").toLowerCase().equalsIgnoreCase("German") && !getConfig().getString("Language").toLowerCase().equalsIgnoreCase("Spanish")) {
            logger.warning("[SimpleReload] Unknown Language setup in the config! please fix this.");
            // Calling onDisable directly here only writes its "Is Disabled" log line.
            this.onDisable();
        } else {
            // Name and version come from the plugin description loaded by Bukkit.
            logger.info("[SimpleReload] " + getDescription().getName() + " " + getDescription().getVersion() + " Is Enabled.");
            // The branches are separate ifs, so each one that matches the configured value writes
            // its own log line.
            if (this.getConfig().getString("Language").toLowerCase().equalsIgnoreCase("english")) {
                logger.info("[SimpleReload] Language set to 'English'");
            }
            if (this.getConfig().getString("Language").toLowerCase().equalsIgnoreCase("german")) {
                logger.info("[SimpleReload] Language set to 'German'");
            }
            if (this.getConfig().getString("Language").toLowerCase().equalsIgnoreCase("spanish")) {
                logger.info("[SimpleReload] Language set to 'Spanish'");
            }
            if (this.getConfig().getString("Language").toLowerCase().equalsIgnoreCase("swedish")) {
                logger.info("[SimpleReload] Language set to 'Swedish'");
            }
            if (this.getConfig().getString("Language").toLowerCase().equalsIgnoreCase("Spanish")) {
                logger.info("[SimpleReload] Language set to 'Spanish'");
            }

        }
    }

    public void onDisable() {
        logger.info(getDescription().getName() + " " + getDescription().getVersion() + " Is Disabled.");

    }

    /**
     * Returns true on every path, so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd,
                             String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Preload")) {
            // A sender needs either the "Reload.use" node or the literal node "'*'", quotes
            // included.
            if (sender.hasPermission("Reload.use") || sender.hasPermission("'*'")) {
                // Only one language block runs for a given value. With a permitted sender and a
                // language matching no block, nothing is broadcast.
                if (this.getConfig().getString("Language").equalsIgnoreCase("english")) {
                    // With Prefix "SR" this broadcasts "[SR]  Reloading the server!", a light
                    // purple tag, two spaces, then green text.
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Reloading the server!");
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Expect Lag For About 30 Seconds");
                    // Bukkit.reload reloads every plugin, this one included, before returning, so
                    // the next broadcast is sent only after the reload finishes.
                    Bukkit.reload();
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Reload complete.");
                }
                if (this.getConfig().getString("Language").equalsIgnoreCase("swedish")) {
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "laddar om servern!");
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "F\u00f6rv\u00e4nta dig lagg i ca 30 Secunder");
                    Bukkit.reload();
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "omladdning klar.");
                }
                if (this.getConfig().getString("Language").equalsIgnoreCase("german")) {
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Nachladen des Servers!");
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Erwarten Lag f\u00fcr etwa 30 Sekunden");
                    Bukkit.reload();
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Nachladen vervollst\u00e4ndigen.");
                }
                // French is handled here even though the enable check does not accept it.
                if (this.getConfig().getString("Language").equalsIgnoreCase("french")) {
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Le re,lchargement du serveur!");
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Attendez-lag pendant environ 30 secondes");
                    Bukkit.reload();
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Recharger compl\u00e9ter.");
                }
                if (this.getConfig().getString("Language").equalsIgnoreCase("spanish")) {
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Recarga del servidor!");
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Esperar lag durante unos 30 segundos");
                    Bukkit.reload();
                    getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[" + this.getConfig().getString("Prefix").toString() + "]  " + ChatColor.GREEN + "Actualizar completar.");
                }
            }
            //Permission denied.
            if (!sender.hasPermission("Reload.use") && !sender.hasPermission("'*'")) {
                sender.sendMessage(ChatColor.RED + "Error: You don't have permission for that!    " + ChatColor.GRAY + "VL: 96");
            }
        }
        return true;
    }

}
