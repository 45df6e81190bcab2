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
	static final String CONFIG = "plugins/FromageManager/config.yml";

	/** Runs the stand-in server in dir, with a limit of two players, and gives what it printed. */
	static String run(Path dir, String input) throws Exception {
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "standin.StandInServer", "2")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write(input.getBytes(UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), UTF_8);
	}

	/** A new server folder whose config.yml holds the defaults, and then the lines given. */
	static Path server(String config) throws Exception {
		Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), "server");
		run(dir, "");
		Files.writeString(dir.resolve(CONFIG), config, StandardOpenOption.APPEND);
		return dir;
	}

	static void assertHas(String out, String... lines) {
		for (String line : lines)
			assertTrue(out.contains(line + "\n"), () -> "no line \"" + line + "\" in:\n" + out);
	}

	@Test
	void firstStartWritesDefaultsAndRestartKeepsEdits() throws Exception {
		Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), "server");
		assertHas(run(dir, ""), "§7[§eFromage§8Manager§7]§aEnabling !");
		String config = Files.readString(dir.resolve(CONFIG));
		assertTrue(config.startsWith("# FromageManager\n# Version: 1.3.9\n# By ExampleAuthor !\n"), config);
		assertHas(config, "LoginMSG: '&7[&a+&7] %name'", "Kick: true");
		Files.writeString(dir.resolve(CONFIG), config.replace("&7[&a+&7] %name", "Hello %name"));
		assertHas(run(dir, "join Steve\n"), "[broadcast] Hello Steve");
		config = Files.readString(dir.resolve(CONFIG));
		assertTrue(config.startsWith("# FromageManager\n") && config.contains("LoginMSG: Hello %name\n"), config);
	}
}
