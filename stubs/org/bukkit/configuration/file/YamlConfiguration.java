// Stand-in for the Bukkit API of Minecraft 1.7.10: no Minecraft server runs here.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	private final Yaml yaml = new Yaml();

	@Override
	@SuppressWarnings("unchecked")
	protected void loadFromString(String contents) throws InvalidConfigurationException {
		try {
			Object loaded = yaml.load(contents);
			// A scalar or list document is skipped here, where Bukkit throws.
			if (loaded instanceof Map) {
				values.putAll((Map<String, Object>) loaded);
			}
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	@Override
	protected String saveToString() {
		return yaml.dump(values);
	}
}
