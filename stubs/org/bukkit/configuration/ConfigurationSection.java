// Stand-in for the Bukkit API: a section of a YAML file, read and written by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }
	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}
	public String getString(String path) { return get(path) == null ? null : String.valueOf(get(path)); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (get(path) instanceof List) {
			for (Object o : (List<?>) get(path)) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null; }
	/**
	 * Ignores deep and returns the map's live set of top-level keys, unlike Bukkit, which returns
	 * a copy and adds nested paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> m = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(m.get(keys[i]) instanceof Map)) {
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		m.put(keys[keys.length - 1], value);
	}
}
