// Bukkit API stand-in.
package org.bukkit.event;

/** Handlers run from the first to the last. */
public enum EventPriority {
	NORMAL, HIGHEST
}
