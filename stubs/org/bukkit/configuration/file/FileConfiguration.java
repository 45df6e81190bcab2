// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Top-level keys only; SnakeYAML does the YAML work. */
public abstract class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfigurationOptions options() { return options; }

	public void set(String path, Object value) {
		if (value == null)
			values.remove(path);
		else
			values.put(path, value);
	}

	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public String getString(String path) { return getString(path, null); }

	public String getString(String path, String def) { return Objects.toString(values.get(path), def); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

	public List<?> getList(String path) { return values.get(path) instanceof List<?> list ? list : null; }

	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		// Every item becomes a string here, null and nested ones too, whereas Bukkit keeps only
		// strings and primitive wrappers.
		for (Object item : Objects.requireNonNullElse(getList(path), List.of()))
			strings.add(String.valueOf(item));
		return strings;
	}

	/** Writes the header as "# " lines, then the values. */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		String header = options.header == null ? "" : ("\n" + options.header).replace("\n", "\n# ").substring(1) + "\n\n";
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), header + new Yaml(dumper).dump(values));
	}

	/** Replaces the values with the file's, and reads its header back. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		String text = Files.readString(file.toPath());
		try {
			Map<?, ?> loaded = Objects.requireNonNullElse(new Yaml().load(text), Map.of());
			values.clear();
			loaded.forEach((key, value) -> values.put(String.valueOf(key), value));
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e.toString());
		}
		String header = text.replaceAll("(?s)^((#[^\n]*\n)*).*", "$1").replaceAll("(?m)^# ?", "");
		options.header = header.isEmpty() ? null : header.substring(0, header.length() - 1);
	}
}
