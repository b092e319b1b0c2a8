// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
	private Server Server;
	private PluginDescriptionFile Description;
	private File DataFolder;
	private FileConfiguration Config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.Server = server;
		this.Description = description;
		this.DataFolder = dataFolder;
	}

	public Server getServer() { return this.Server; }
	public PluginDescriptionFile getDescription() { return this.Description; }
	public File getDataFolder() { return this.DataFolder; }
	public Logger getLogger() { return Logger.getLogger(this.Description.getName()); }
	/**
	 * Reads only the data-folder file; Bukkit also sets the bundled config.yml as defaults.
	 */
	public void reloadConfig() { this.Config = YamlConfiguration.loadConfiguration(new File(this.DataFolder, "config.yml")); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig()
	{
		if(this.Config == null) reloadConfig();
		return this.Config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(this.DataFolder, "config.yml"));
		}
		catch(IOException e)
		{
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public void saveResource(String path, boolean replace)
	{
		File out = new File(this.DataFolder, path);
		// Returns silently here; Bukkit also logs a warning that the file already exists.
		if(out.exists() && !replace) return;
		try
		{
			out.getParentFile().mkdirs();
			InputStream in = getClass().getClassLoader().getResourceAsStream(path);
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
		}
		catch(IOException e)
		{
			getLogger().log(Level.SEVERE, "Could not save " + path, e);
		}
	}
}
