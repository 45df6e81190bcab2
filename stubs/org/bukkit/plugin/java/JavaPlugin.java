// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Keeps its configuration in plugins/<name in plugin.yml>/config.yml. */
public abstract class JavaPlugin implements Plugin {
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		configFile = new File("plugins/" + description.get("name"), "config.yml");
	}

	public void onEnable() {}
	public void onDisable() {}

	/**
	 * Unlike Bukkit, getConfig adds no defaults from the jar's own config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(configFile);
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
