/*
 * Each test starts StandInServer in a fresh JVM inside a server folder, pipes player actions to
 * its standard input, and checks the printed lines or the config.yml left behind. server() runs it
 * once with no input so that the plug-in writes its defaults, then appends the test's own keys.
 * Calling run() again on the same folder restarts the server.
 */
package PelvoVio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;

/** Each run starts the plug-in in the stand-in server, in a process of its own, as a server does. */
class FromageManagerTest {
	/**
	 * JavaPlugin keeps its config in plugins/<name in plugin.yml>/config.yml, so this path holds
	 * only while plugin.yml names the plug-in FromageManager.
	 */
	static final String CONFIG = "plugins/FromageManager/config.yml";

	/** Runs the stand-in server in dir, with a limit of two players, and gives what it printed. */
	static String run(Path dir, String input) throws Exception {
		// The same java binary and class path as the test are used, so the stubs and the plug-in
		// load. The working folder anchors the relative plugins/ path, and the trailing 2 is the
		// player limit.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "standin.StandInServer", "2")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing standard input makes the server's readLine give null, which ends its loop so it
		// disables the plug-in and exits; otherwise readAllBytes would never return.
		try (OutputStream in = server.getOutputStream()) {
			in.write(input.getBytes(UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), UTF_8);
	}

	/** A new server folder whose config.yml holds the defaults, and then the lines given. */
	static Path server(String config) throws Exception {
		Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), "server");
		run(dir, "");
		// APPEND without CREATE fails if the first run wrote no config. The appended keys repeat
		// default ones and rely on the later value winning when the file is loaded.
		Files.writeString(dir.resolve(CONFIG), config, StandardOpenOption.APPEND);
		return dir;
	}

	/**
	 * Each string must be followed by a newline in out, and it may hold \n to require consecutive
	 * lines.
	 */
	static void assertHas(String out, String... lines) {
		for (String line : lines)
			assertTrue(out.contains(line + "\n"), () -> "no line \"" + line + "\" in:\n" + out);
	}

	@Test
	void firstStartWritesDefaultsAndRestartKeepsEdits() throws Exception {
		Path dir = server("");
		String config = Files.readString(dir.resolve(CONFIG));
		assertTrue(config.startsWith("# FromageManager\n# Version: 1.3.9\n# By ExampleAuthor !\n"), config);
		assertHas(config, "LoginMSG: '&7[&a+&7] %name'", "Kick: true");
		Files.writeString(dir.resolve(CONFIG), config.replace("&7[&a+&7] %name", "Hello %name"));
		assertHas(run(dir, "join Steve\n"), "§7[§eFromage§8Manager§7]§aEnabling !\n[broadcast] Hello Steve", "§aDisabling!");
		config = Files.readString(dir.resolve(CONFIG));
		// The edit survives the restart. It is unquoted now because it no longer starts with &,
		// which YAML reads as an anchor.
		assertTrue(config.startsWith("# FromageManager\n") && config.contains("LoginMSG: Hello %name\n"), config);
		Files.writeString(dir.resolve(CONFIG), "LoginMSG: &7[&a+&7] %name\n");
		run(dir, "");
		assertHas(Files.readString(dir.resolve(CONFIG)), "LoginMSG: &7[&a+&7] %name");
	}

	@Test
	void hubProtectionsCancelOnlyWhenFlagged() throws Exception {
		String input = "join Steve\nplace Steve\nbreak Steve\ndrop Steve\nrain\nmob\nrespawn Steve\nfood Steve\n";
		String events = "BlockPlaceEvent%1$s\nBlockBreakEvent%1$s\nPlayerDropItemEvent%1$s\nWeatherChangeEvent%1$s\nCreatureSpawnEvent%1$s";
		assertHas(run(server(""), input), events.formatted(" not cancelled") + "\nSteve performs /spawn\nFoodLevelChangeEvent cancelled");
		assertHas(run(server("AntiPlaceBlock: true\nAntiBreakBlock: true\nAntiDropItems: true\nEnableAntiRain: true\nAntiMobSpawning: true\n"), input),
				events.formatted(" cancelled"));
	}

	@Test
	void pingShowsTheMotd() throws Exception {
		assertHas(run(server(""), "ping\n"), "MOTD: §6Fromage §7hub");
		// A YAML null must leave the server's own MOTD in place and make no handler fail, since a
		// failing handler prints "Could not pass".
		String out = run(server("Motd: null\n"), "ping\n");
		assertTrue(out.contains("MOTD: A Minecraft Server\n") && !out.contains("Could not pass"), out);
	}

	@Test
	void pluginVersionMeAndNamespacedCommandsAreBlocked() throws Exception {
		String nope = "§c§lNope !\nPlayerCommandPreprocessEvent cancelled", blocked = "[to Steve] §8[§f§lFromage§7§lManager§8§l] " + nope + "\n";
		// For a non-op, /pl, /version and /me are refused. After op, /version runs but /me is
		// still refused, and a namespaced command is refused without the prefix.
		assertHas(run(server(""), "join Steve\ncmd Steve /pl\ncmd Steve /version\ncmd Steve /me hi\nop Steve\ncmd Steve /version\ncmd Steve /me\ncmd Steve /essentials:spawn\n"),
				blocked.repeat(3) + "PlayerCommandPreprocessEvent not cancelled\nSteve performs /version\n" + blocked + "[to Steve] " + nope);
	}

	@Test
	void unknownCommandsGetTheReplyUnlessSwitchedOff() throws Exception {
		String input = "join Steve\ncmd Steve /foo\ncmd Steve /spawn home\n";
		// /spawn home passes because /spawn is in StandInServer's help map; /foo is not.
		assertHas(run(server(""), input), "[to Steve] §8[§f§lFromage§7§lManager§8§l] §7Unknow command !\nPlayerCommandPreprocessEvent cancelled\n"
				+ "PlayerCommandPreprocessEvent not cancelled\nSteve performs /spawn home");
		assertHas(run(server("EnableUnknowMsg: false\n"), input), "PlayerCommandPreprocessEvent not cancelled\nSteve performs /foo");
	}

	@Test
	void joinQuitKickAndDeathMessagesFollowTheirSwitches() throws Exception {
		String input = "join Steve\ndeath Steve\nkick Steve\n";
		// The lines are adjacent, which shows the server's own death and kick messages were
		// cleared, since show prints only non-null ones.
		assertHas(run(server(""), input), "[broadcast] §7[§a+§7] Steve", "[broadcast] §7Steve die !\n[broadcast] §cSteve have been kicked !\n"
				+ "PlayerKickEvent not cancelled\n[broadcast] §7[§4-§7] Steve");
		String off = run(server("Login: false\nLogout: false\nKick: false\nEnableGlobalDeathMessage: false\nEnableWellcomeMsg: false\n"), input);
		assertTrue(!off.contains("[broadcast]") && !off.contains("[message]"), off);
	}

	@Test
	void onlyAFirstJoinIsWelcomed() throws Exception {
		String out = run(server(""), "join Steve\nquit Steve\njoin Steve\n"), welcome = "[broadcast] §3Welcomme to §7Steve §3on the server !\n";
		assertTrue(out.indexOf(welcome) >= 0 && out.indexOf(welcome) == out.lastIndexOf(welcome), out);
	}

	@Test
	void joinAndWorldChangeRunTheirCommands() throws Exception {
		assertHas(run(server("JoinCmd: [hub %name]\n"), "join Steve\nworld Steve\n"), "Steve performs /hub Steve", "Steve performs /spawn");
	}

	@Test
	void aFullServerKicksWithTheFullMessage() throws Exception {
		// The third join exceeds the limit of two, and {n} comes out as a space, a newline and a
		// space.
		assertHas(run(server("FullMessage: '&3Full{n}&7sorry'\n"), "join A\njoin B\njoin C\n"), "C is kicked: §3Full \n §7sorry");
	}
}
