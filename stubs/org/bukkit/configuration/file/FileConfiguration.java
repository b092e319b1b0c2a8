// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
	private FileConfigurationOptions Options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return this.Options; }
	public abstract void save(File file) throws IOException;
}
