// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;

/**
 * A class here, whereas Bukkit's Server is an interface.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final HelpMap helpMap;

	public Server(HelpMap helpMap) { this.helpMap = helpMap; }
	public HelpMap getHelpMap() { return helpMap; }
	public PluginManager getPluginManager() { return pluginManager; }
}
