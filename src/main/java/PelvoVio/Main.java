/*
 * Plugin entry point: onEnable registers this class, prepares Config, saves the plugin's own
 * config, then registers the Event, HubEvent and Motd listeners. The class also filters commands
 * itself. One handler blocks any command with a namespace colon. The other hides plugin and
 * version lookups and /me behind the configured blocked message, with a permission bypass.
 */
package PelvoVio;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	FileConfiguration config;
	File cfile;

	@Override
	public void onEnable() {
		// Registering this instance lets its own two command handlers receive events.
		Bukkit.getPluginManager().registerEvents(this, this);
		System.out.println(ChatColor.GRAY + "[" + ChatColor.YELLOW + "Fromage" + ChatColor.DARK_GRAY + "Manager" + ChatColor.GRAY + "]" + ChatColor.GREEN + "Enabling !");
		// Runs before the other listeners are registered, so a fresh install has its default file
		// written before any event reads it.
		Config.cfg();
		// This is JavaPlugin's own config, separate from Config.cfg; onCommand reads
		// MessageBlockedCmd from here, not from Config.
		getConfig().options().copyDefaults(true);
		if(!getConfig().getKeys(false).isEmpty())
			saveConfig();
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Event(), this);
		pm.registerEvents(new HubEvent(), this);
		pm.registerEvents(new Motd(), this);
	}

	@Override
	public void onDisable(){
		System.out.println(ChatColor.GRAY + "[" + ChatColor.YELLOW + "Fromage" + ChatColor.DARK_GRAY + "Manager" + ChatColor.GRAY + "]" + ChatColor.GREEN + "Disabling!");
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Runs at NORMAL priority, before the HIGHEST handlers. E.g. "/minecraft:tp a b" has the
		// first word "/minecraft:tp", which contains a colon, so it is blocked.
		if (e.getMessage().split(" ")[0].contains(":")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("MessageBlockedCmd")));
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void commandPreProcessEvent(PlayerCommandPreprocessEvent event)
	{
		Player p = event.getPlayer();
		// Raw & codes are kept here and translated when sent, so the prefix and the message are
		// combined first.
		String message = Config.cfg.getString("PrefixPlugin") + Config.cfg.getString("MessageBlockedCmd");

		// These are substring tests on the whole lowered message, so they match anywhere: "/place"
		// contains "/pl" and "/tell bob try /ver" contains "/ver", and both are blocked.
		if (event.getMessage().toLowerCase().contains("/pl") || event.getMessage().toLowerCase().contains("/plugins") || event.getMessage().toLowerCase().contains("/bukkit:") || event.getMessage().toLowerCase().contains("/bukkit:pl") || event.getMessage().toLowerCase().contains("/plugin") || event.getMessage().toLowerCase().contains("/?") || event.getMessage().toLowerCase().contains("/version") || event.getMessage().toLowerCase().contains("/version ") || event.getMessage().toLowerCase().contains("/ver") || event.getMessage().toLowerCase().contains("/bukit:v") || event.getMessage().toLowerCase().contains("/bukit:v ") || event.getMessage().toLowerCase().contains("/bukit:version") || event.getMessage().toLowerCase().contains("/bukit:version") || event.getMessage().toLowerCase().contains("/ver ") || event.getMessage().toLowerCase().contains("/icanhasbukkit")){

			event.setCancelled(true);
			// Players with fromage.bypass have the cancel undone and get no message, so the
			// command runs normally.
			if (p.hasPermission("fromage.bypass")) {
				for (Plugin pp : Bukkit.getPluginManager().getPlugins()) {
					event.setCancelled(false);
				}
				return;
			}
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/me ")) {
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().equals("/me")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:me")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:me ")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/ver ")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/ver ")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:v ")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:v")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:version")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/bukkit:version ")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		else if(event.getMessage().toLowerCase().startsWith("/icanhasbukkit")){
			event.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		
	}
}
