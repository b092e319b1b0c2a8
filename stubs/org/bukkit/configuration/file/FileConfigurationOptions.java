// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	/**
	 * Ignores value; Bukkit stores it.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) { return this; }
}
