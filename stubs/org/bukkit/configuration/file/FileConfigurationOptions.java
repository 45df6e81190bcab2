// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	String header;

	public FileConfigurationOptions header(String header) { this.header = header; return this; }
	/**
	 * Ignored, as this stub has no defaults to copy.
	 */
	public FileConfigurationOptions copyDefaults(boolean copyDefaults) { return this; }
}
