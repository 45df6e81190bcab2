// Bukkit API stand-in.
package org.bukkit.help;

/** The help of one command. */
public class HelpTopic {
}
