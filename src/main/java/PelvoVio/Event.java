/*
 * Replaces vanilla join, quit, kick, first-join and death messages with config-driven broadcasts.
 * It also answers and cancels commands that have no help topic, rewrites the full-server kick text
 * and can freeze hunger. Each handler reads Config.cfg when its event fires.
 */
package PelvoVio;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Event implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// Colour codes are converted before %name is inserted, so an & inside a display name stays
		// literal; e.g. "&7[&a+&7] %name" for Steve gives "§7[§a+§7] Steve".
		String JoinMessage = Config.cfg.getString("LoginMSG").replace("&", "§").replace("%name", e.getPlayer().getDisplayName());
		e.setJoinMessage(null);

		if(Config.cfg.getBoolean("Login")){
			Bukkit.broadcastMessage(JoinMessage);
		}
		if(Config.cfg.getBoolean("EnableJoinCmd")){
			// An absent JoinCmd gives an empty list, so nothing runs. Each command runs as the
			// player, with %name being the account name rather than the display name.
			for(String s : Config.cfg.getStringList("JoinCmd"))
				e.getPlayer().performCommand(s.replace("%name", e.getPlayer().getName()));
		}
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
		if(Config.cfg.getBoolean("EnableMoveWorldCmd"))
			for(String s : Config.cfg.getStringList("MoveWorldCmd"))
				e.getPlayer().performCommand(s.replace("%name", e.getPlayer().getName()));
		return;
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e)
	{
		String QuitMessage = Config.cfg.getString("LogoutMSG").replace("&", "§").replace("%name", e.getPlayer().getDisplayName());
		e.setQuitMessage(null);

		if(Config.cfg.getBoolean("Logout")){
			Bukkit.broadcastMessage(QuitMessage);
		}
	}

	@EventHandler
	public void onKick(PlayerKickEvent e)
	{
		String KickMessage = Config.cfg.getString("KickMSG").replace("&", "§").replace("%name", e.getPlayer().getDisplayName());
		e.setLeaveMessage(null);

		if(Config.cfg.getBoolean("Kick")){
			Bukkit.broadcastMessage(KickMessage);
		}
	}

	@EventHandler
	public void onFirstPlayerJoin(PlayerJoinEvent e)
	{
		String FirstJoinMSG = Config.cfg.getString("WellcomeMsg").replace("&", "§").replace("%name", e.getPlayer().getDisplayName());
		e.setJoinMessage(null);

		// hasPlayedBefore is false only on a player's first visit, so this broadcasts alongside
		// the regular join line rather than instead of it.
		if(Config.cfg.getBoolean("EnableWellcomeMsg") && !e.getPlayer().hasPlayedBefore()){
			Bukkit.broadcastMessage(FirstJoinMSG);
		}
	}


	@EventHandler
	public void Death(PlayerDeathEvent e)
	{
		String DeathMessage = Config.cfg.getString("GlobalDeathMessage").replaceAll("&", "§").replaceAll("%name", e.getEntity().getName());
		e.setDeathMessage(null);
		if(Config.cfg.getBoolean("EnableGlobalDeathMessage")){
			Bukkit.broadcastMessage(DeathMessage);
		}
	}

	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		if(!Config.cfg.getBoolean("EnableUnknowMsg")){
			return;
		}
		// HIGHEST runs after lower priorities, so commands already cancelled, for example by
		// Main's colon filter, get no second message here.
		if(event.isCancelled())
			return; 

		Player player = event.getPlayer();
		// The first word keeps its slash, e.g. "/spawn home" gives "/spawn", which is the form the
		// help map is queried with.
		String cmd = event.getMessage().split(" ")[0];

		if(Bukkit.getServer().getHelpMap().getHelpTopic(cmd) == null)
		{
			player.sendMessage(Config.cfg.getString("PrefixPlugin").replace("&", "§") + Config.cfg.getString("UnknowMsg").replace("&", "§"));
			event.setCancelled(true);
		}

	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		if (e.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
			String fullMessage = Config.cfg.getString("FullMessage");
			// Unlike the other messages, {n} becomes a line break here and only an & followed by a
			// valid colour code is translated.
			fullMessage = fullMessage.replace("{n}", " \n ");
			e.setKickMessage(ChatColor.translateAlternateColorCodes('&', fullMessage));
		}
	}

	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent event){
		if(Config.cfg.getBoolean("EnableFixFood")){
			event.setCancelled(true);
		}
	}
}
