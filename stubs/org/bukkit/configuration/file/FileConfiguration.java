// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new HashMap<>();

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// the value when it has the type, else the default when it has it, else otherwise
	private <T> T get(String path, Class<T> type, T otherwise) {
		// Paths here are flat keys; Bukkit splits them on dots into nested sections.
		Object value = type.isInstance(values.get(path)) ? values.get(path) : defaults.get(path);
		return type.isInstance(value) ? type.cast(value) : otherwise;
	}

	public boolean getBoolean(String path) {
		return get(path, Boolean.class, false);
	}

	public int getInt(String path) {
		return get(path, Number.class, 0).intValue();
	}

	public long getLong(String path) {
		return get(path, Number.class, 0).longValue();
	}

	public double getDouble(String path) {
		return get(path, Number.class, 0).doubleValue();
	}

	/**
	 * Here a non-string value gives null; Bukkit returns its toString.
	 */
	public String getString(String path) {
		return get(path, String.class, null);
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public void save(File file) throws IOException {
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	protected abstract void loadFromString(String contents) throws InvalidConfigurationException;

	protected abstract String saveToString();
}
