// Stand-in for the Bukkit API: a section of a configuration, its keys in the order they were set.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();
	
	public Object get(String key) {
		return map.get(key);
	}
	public String getString(String key) {
		Object o = map.get(key);
		return o == null ? null : o.toString();
	}
	public long getLong(String key) {
		Object o = map.get(key);
		return o instanceof Number ? ((Number) o).longValue() : 0;
	}
	public List<Integer> getIntegerList(String key) {
		List<Integer> list = new ArrayList<>();
		Object o = map.get(key);
		if(!(o instanceof List)) return list;
		for(Object n : (List<?>) o) {
			if(n instanceof Number) list.add(((Number) n).intValue());
		}
		return list;
	}
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
	public ConfigurationSection getConfigurationSection(String key) {
		Object o = map.get(key);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}
	public ConfigurationSection createSection(String key) {
		ConfigurationSection section = new ConfigurationSection();
		map.put(key, section);
		return section;
	}
	/**
	 * Keys are stored exactly as given here, while Bukkit's sections treat a dot in a key as a
	 * path into nested sections.
	 */
	public void set(String key, Object value) {
		if(value == null) map.remove(key);
		else map.put(key, value);
	}
}
