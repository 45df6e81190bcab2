/*
 * Static name, version and chat/console prefix strings; the chat prefix already carries § colour
 * codes.
 */
package PelvoVio;

public class Commandes {

	public static String plugin_name = "FromageManager";
	public static String plugin_version = "1.2";

	public static String plugin_chat = "§8§l[§6§lFromage§7§lManager§8§l] ";
	public static String plugin_console = "[FromageManager] ";



}
