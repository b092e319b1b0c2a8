// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
	private FileConfigurationOptions Options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return this.Options; }
	public abstract void save(File file) throws IOException;
}
