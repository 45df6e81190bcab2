// Bukkit API stand-in.
package org.bukkit.help;

import java.util.Set;

/** Holds a topic for each of the server's commands, keyed as typed, such as "/help". */
public class HelpMap {
	private final Set<String> commands;

	public HelpMap(String... commands) { this.commands = Set.of(commands); }

	public HelpTopic getHelpTopic(String topicName) { return commands.contains(topicName) ? new HelpTopic() : null; }
}
