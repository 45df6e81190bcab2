/*
 * Keeps one shared YAML configuration for the whole plugin in static fields, read from disk when
 * the class is first used. cfg() is called once at startup to write defaults or to re-save and
 * reload. Every listener then reads Config.cfg directly, so each key is looked up again at the
 * moment its event fires.
 */
package PelvoVio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/**
	 * The path is relative to the server's working directory, not to the plugin's data folder.
	 */
	public static File cfgf = new File("plugins/FromageManager/", "config.yml");
	/**
	 * Loaded during class initialisation, and static fields initialise in textual order, so cfgf
	 * must stay declared above this field.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(cfgf);

	/**
	 * Defaults are written only when the file does not exist yet; otherwise the in-memory values
	 * are saved back and reloaded, so existing settings are kept. A file that failed to load gave
	 * no values, and is left as it is.
	 */
	public static void cfg()
	{
		if(!cfgf.exists())
		{
			cfg.options().header("FromageManager\nVersion: 1.3.9\nBy ExampleAuthor !\nSet %name for the Player Name");
			cfg.set("PrefixPlugin", "&8[&f&lFromage&7&lManager&8&l] ");
			cfg.set("Login", true);
			cfg.set("Logout", true);
			cfg.set("Kick", true);		
			cfg.set("LoginMSG", "&7[&a+&7] %name");
			cfg.set("LogoutMSG", "&7[&4-&7] %name");
			cfg.set("KickMSG", "&c%name have been kicked !");	
			cfg.set("MessageBlockedCmd", "&c&lNope !");
			cfg.set("EnableUnknowMsg", true);
			cfg.set("UnknowMsg", "&7Unknow command !");
			cfg.set("EnableGlobalDeathMessage", true);
			cfg.set("GlobalDeathMessage", "&7%name die !");
			cfg.set("NoPermission", "&7You don't have the permission !");
			cfg.set("FullMessage", "&3Sorry the serveur is full !");
			cfg.set("EnableWellcomeMsg", true);
			cfg.set("WellcomeMsg", "&3Welcomme to &7%name &3on the server !");
			cfg.set("EnableFixFood", true);
			cfg.set("EnableJoinCmd", true);
			cfg.set("EnableRespawnCmd", true);
			cfg.set("RespawnCmd", "spawn");
			cfg.set("EnableMoveWorldCmd", true);
			cfg.set("MoveWorldCmd", List.of("spawn"));
			cfg.set("Motd", "&6Fromage &7hub");
			save(cfgf, cfg);
			loadcfg();
		}else if(!cfg.getKeys(false).isEmpty()) {
			save(cfgf, cfg);
			loadcfg();
		}

	}

	private static void loadcfg()
	{
		try {
			// Errors are printed and swallowed, so callers cannot tell whether the reload worked.
			cfg.load(cfgf);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	private static void save(File file, FileConfiguration filecfg)
	{
		try {
			// Save failures are printed and swallowed, and cfg() goes on to reload regardless.
			filecfg.save(file);
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}

}
