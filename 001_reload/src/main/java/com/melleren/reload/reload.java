/*
 * A Bukkit plugin that logs its name and version when enabled or disabled, and handles the Preload
 * command by broadcasting reload notices and reloading the server for senders with Reload.use, or
 * sending an error otherwise.
 */
package com.melleren.reload;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class reload extends JavaPlugin{

	public static reload plugin; 
	public final Logger logger = Logger.getLogger("Minecraft");
	int x = 0;

	public void onEnable(){
		logger.info(getDescription().getName() + " " + getDescription().getVersion() + " Is Enabled.");
	}
	public void onDisable(){
		logger.info(getDescription().getName() + " " + getDescription().getVersion() + " Is Disabled.");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (cmd.getName().equalsIgnoreCase("Preload")) {
			if (sender.hasPermission("Reload.use")){
				getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server]  " + ChatColor.GREEN + "Reloading the server!");
				getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server]  " + ChatColor.GREEN + "Expect Lag For About 30 Seconds");
				// The completion broadcast comes after this call, so it is sent only once reload
				// returns.
				Bukkit.reload();
				getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server]  " + ChatColor.GREEN + "Reload complete.");
		}

			// Senders lacking Reload.use get only this error, with no broadcast or reload.
			if (!sender.hasPermission("Reload.use")){
				sender.sendMessage(ChatColor.RED + "Error: You don't have permission for that!    " + ChatColor.GRAY + "VL: 38");
		}
		}
		// Returning true for every command means Bukkit never shows the plugin.yml usage text.
		return true;
	}

}
