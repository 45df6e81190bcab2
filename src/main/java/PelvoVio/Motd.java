package PelvoVio;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class Motd implements Listener {

	@EventHandler
	public void onServerPing(ServerListPingEvent e)
	{
		// & becomes § so colour codes show in the server list; without Motd the server's own stays.
		String motd = Config.cfg.getString("Motd", e.getMotd());
		motd = motd.replaceAll("&", "§");
		e.setMotd(motd);
	}
}
