// Stand-in for the server API: a configuration read from YAML by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's values; a missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.isFile()) {
			return new YamlConfiguration();
		}
		try (InputStream in = Files.newInputStream(file.toPath())) {
			return load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration load(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
		Object values = new Yaml().load(reader);
		if (values instanceof Map) {
			config.root = (Map<Object, Object>) values;
		}
		return config;
	}
}
