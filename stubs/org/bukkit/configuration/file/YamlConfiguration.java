// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private String header;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.exists()) {
			try {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				String header = text.replaceFirst("(?s)^((#[^\n]*\n)*).*", "$1");
				cfg.header = header.isEmpty() ? null : header.replaceAll("(?m)^# ?", "");
				// Malformed YAML throws out of here; Bukkit's loadConfiguration logs it and still
				// returns a configuration.
				Map<String, Object> map = new Yaml().load(text);
				if (map != null) cfg.values.putAll(map);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cfg;
	}

	public Options options() {
		return new Options();
	}

	public String getString(String path) {
		// Reads the path as one top-level key; Bukkit splits a path at dots into nested sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n")) text.append("# ").append(line).append('\n');
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(options).dump(values));
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public class Options {
		public Options header(String value) {
			header = value;
			return this;
		}
	}
}
