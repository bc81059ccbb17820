// Stand-in for the Bukkit API: a YAML file through SnakeYAML, its keys read as strings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	public YamlConfiguration(Map<String, Object> map) { super(map); }

	/**
	 * Malformed YAML throws SnakeYAML's exception out of this method, unlike Bukkit, which logs it
	 * and returns an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (FileReader in = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
			return new YamlConfiguration(keysAsStrings(new Yaml().load(in)));
		} catch (IOException e) {
			e.printStackTrace();
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}
	private static Map<String, Object> keysAsStrings(Object o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (o instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				m.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? keysAsStrings(e.getValue()) : e.getValue());
			}
		}
		return m;
	}
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (FileWriter out = new FileWriter(file, java.nio.charset.StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}
