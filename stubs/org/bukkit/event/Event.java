// Bukkit API stand-in.
package org.bukkit.event;

/** Carries the cancelled flag of the events that can be cancelled. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
