// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) { Bukkit.server = server; }
	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	/**
	 * Prints to standard output rather than sending to players.
	 */
	public static void broadcastMessage(String message) { System.out.println("[broadcast] " + message); }
}
