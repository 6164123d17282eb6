// Stand-in for the Bukkit API: a configuration read and written as YAML, nested maps being sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(!file.exists()) return config;
		try(Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Object o = new Yaml().load(in);
			// A file whose top level is not a map gives an empty configuration with no error here,
			// while Bukkit logs it as invalid.
			if(o instanceof Map) fill(config, (Map<?, ?>) o);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
	
	private static void fill(ConfigurationSection section, Map<?, ?> map) {
		for(Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			if(e.getValue() instanceof Map) fill(section.createSection(key), (Map<?, ?>) e.getValue());
			else section.set(key, e.getValue());
		}
	}
	
	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<>();
		for(String key : section.getKeys(false)) {
			Object o = section.get(key);
			map.put(key, o instanceof ConfigurationSection ? toMap((ConfigurationSection) o) : o);
		}
		return map;
	}
	
	@Override
	public void save(File file) throws IOException {
		if(file.getParentFile() != null) file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(this), out);
		}
	}
}
