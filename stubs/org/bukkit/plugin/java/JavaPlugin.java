// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
	private Server Server;
	private PluginDescriptionFile Description;
	private File DataFolder;
	private FileConfiguration Config;

	// Called by the server that loads the plug-in, before it is enabled.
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

	// Copies a resource of the plug-in's into its data folder, keeping an existing file unless told to replace it.
	public void saveResource(String path, boolean replace)
	{
		File out = new File(this.DataFolder, path);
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
