/*
 * Cancels block placing, block breaking, item drops, weather changes and creature spawns when the
 * matching config flag is true, and runs a command as each respawning player. getBoolean returns
 * false for an absent key, so every protection here stays off unless config.yml sets it.
 */
package PelvoVio;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class HubEvent implements Listener {
	
	@EventHandler
	public void NoBlockPlace(BlockPlaceEvent event)
	{
		if(Config.cfg.getBoolean("AntiPlaceBlock"))
			event.setCancelled(true);
	}
	
	@EventHandler
	public void NoBlockBreak(BlockBreakEvent event)
	{
		if(Config.cfg.getBoolean("AntiBreakBlock"))
			event.setCancelled(true);
	}
	
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent event)
	{
	if(Config.cfg.getBoolean("AntiDropItems"))
		event.setCancelled(true);
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		if(Config.cfg.getBoolean("EnableRespawnCmd"))
			e.getPlayer().performCommand(Config.cfg.getString("RespawnCmd"));
	}
	
	@EventHandler
	public void RainStart(WeatherChangeEvent event)
	{
	if(Config.cfg.getBoolean("EnableAntiRain"))
  event.setCancelled(true);
	}
	
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		if(Config.cfg.getBoolean("AntiMobSpawning"))
			event.setCancelled(true);
	}
	
}
