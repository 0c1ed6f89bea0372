// Stand-in for the server API: values read on dotted paths, falling back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	protected Map<Object, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** The value at the path, or at the same path in the defaults; a key written 1: is the part "1". */
	private Object get(String path) {
		Object value = root;
		for (String part : path.split("\\.")) {
			value = value instanceof Map ? child((Map<?, ?>) value, part) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	private static Object child(Map<?, ?> map, String part) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (String.valueOf(e.getKey()).equals(part)) {
				return e.getValue();
			}
		}
		return null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** Writes the values, with the defaults that they lack when options().copyDefaults() is on. */
	public void save(File file) throws IOException {
		Map<Object, Object> out = options.copyDefaults() && defaults != null ? merge(defaults.root, root) : root;
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setAllowUnicode(true);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(out, w);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> merge(Map<Object, Object> base, Map<Object, Object> over) {
		Map<Object, Object> out = new LinkedHashMap<>(base);
		for (Map.Entry<Object, Object> e : over.entrySet()) {
			Object b = out.get(e.getKey());
			out.put(e.getKey(), b instanceof Map && e.getValue() instanceof Map
					? merge((Map<Object, Object>) b, (Map<Object, Object>) e.getValue()) : e.getValue());
		}
		return out;
	}
}
