// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private Map<?, ?> Values;

	public PluginDescriptionFile(InputStream stream) { this.Values = new Yaml().load(stream); }
	/**
	 * Missing keys give "null"; Bukkit rejects such files.
	 */
	public String getName() { return String.valueOf(this.Values.get("name")); }
	public String getMain() { return String.valueOf(this.Values.get("main")); }
	public String getVersion() { return String.valueOf(this.Values.get("version")); }
	public Map<?, ?> getCommands() { return (Map<?, ?>) this.Values.get("commands"); }
}
