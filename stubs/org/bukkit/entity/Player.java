// Bukkit API stand-in.
package org.bukkit.entity;

public class Player {
	private final String name;
	private final boolean playedBefore;
	private boolean op;

	public Player(String name, boolean playedBefore) {
		this.name = name;
		this.playedBefore = playedBefore;
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public boolean hasPlayedBefore() { return playedBefore; }
	public void setOp(boolean op) { this.op = op; }
	/** No plug-in registers a permission, so only an op has one. */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
	/**
	 * Only prints the command, whereas Bukkit runs it.
	 */
	public void performCommand(String command) { System.out.println(name + " performs /" + command); }
}
