// Stand-in of a Minecraft server: it loads the plug-in that plugin.yml names, then fires the events
// that each line's player action causes and prints what a server would show.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		int maxPlayers = args.length > 0 ? Integer.parseInt(args[0]) : 20;
		// A fixed command list, whereas a server builds its help map from the registered commands.
		Bukkit.setServer(new Server(new HelpMap("/help", "/list", "/me", "/msg", "/pl", "/plugins", "/spawn", "/ver", "/version")));
		Map<?, ?> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		Bukkit.getPluginManager().enablePlugin(plugin);

		Map<String, Player> online = new HashMap<>();
		Set<String> joined = new HashSet<>(), ops = new HashSet<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ", 3);
			String name = words.length > 1 ? words[1] : "", text = words.length > 2 ? words[2] : "";
			Player player = online.get(name);
			if (player == null && !line.matches("\\s*((join|op) \\S+|rain|mob|ping)\\s*")) {
				System.out.println("Unknown action or player: " + line);
				continue;
			}
			switch (words[0]) {
			case "join" -> {
				// Played-before counts only joins in this run, whereas a server remembers players
				// across restarts.
				player = new Player(name, joined.contains(name));
				player.setOp(ops.contains(name));
				PlayerLoginEvent login = fire(new PlayerLoginEvent(player, online.size() < maxPlayers
						? PlayerLoginEvent.Result.ALLOWED : PlayerLoginEvent.Result.KICK_FULL, "The server is full!"));
				if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
					System.out.println(name + " is kicked: " + login.getKickMessage());
					continue;
				}
				online.put(name, player);
				show(fire(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage());
				joined.add(name);
			}
			case "op" -> {
				ops.add(name);
				if (player != null)
					player.setOp(true);
			}
			case "kick" -> {
				PlayerKickEvent kick = cancellable(new PlayerKickEvent(player, "§e" + name + " left the game"));
				if (!kick.isCancelled()) {
					show(kick.getLeaveMessage());
					quit(online, player);
				}
			}
			case "quit" -> quit(online, player);
			case "cmd" -> {
				if (!cancellable(new PlayerCommandPreprocessEvent(player, text)).isCancelled())
					player.performCommand(text.replaceFirst("^/", ""));
			}
			case "world" -> fire(new PlayerChangedWorldEvent(player));
			case "death" -> show(fire(new PlayerDeathEvent(player, name + " died")).getDeathMessage());
			case "respawn" -> fire(new PlayerRespawnEvent(player));
			case "food" -> cancellable(new FoodLevelChangeEvent());
			case "place" -> cancellable(new BlockPlaceEvent());
			case "break" -> cancellable(new BlockBreakEvent());
			case "drop" -> cancellable(new PlayerDropItemEvent(player));
			case "rain" -> cancellable(new WeatherChangeEvent());
			case "mob" -> cancellable(new CreatureSpawnEvent());
			case "ping" -> System.out.println("MOTD: " + fire(new ServerListPingEvent("A Minecraft Server")).getMotd());
			default -> System.out.println("Unknown action: " + line);
			}
		}
		plugin.onDisable();
	}

	private static void quit(Map<String, Player> online, Player player) {
		online.remove(player.getName());
		show(fire(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game")).getQuitMessage());
	}

	private static <T extends Event> T fire(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private static <T extends Event> T cancellable(T event) {
		// Prints each cancel outcome, which a server does not do.
		System.out.println(fire(event).getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
		return event;
	}

	private static void show(String message) {
		if (message != null)
			System.out.println("[message] " + message);
	}
}
