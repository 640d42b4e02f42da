// Stand-in for Bukkit's JavaPlugin and its config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public File dataFolder;
	private Map<?, ?> config;

	public Server getServer() { return server; }
	public void onEnable() {}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Returns the plugin, not a FileConfiguration, and fails without config.yml on disk, where
	 * Bukkit falls back to the jar's defaults.
	 */
	public JavaPlugin getConfig() {
		if (config == null) {
			try (Reader in = new FileReader(new File(dataFolder, "config.yml"))) {
				config = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return this;
	}

	private Number get(String path) {
		Object value = config;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value instanceof Number ? (Number) value : 0;
	}

	public double getDouble(String path) { return get(path).doubleValue(); }
	public int getInt(String path) { return get(path).intValue(); }
}
