// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			InputStream in = new FileInputStream(file);
			Map<?, ?> map = new Yaml().load(in);
			in.close();
			// Nested maps stay plain Map values here, not sections as in Bukkit.
			if(map != null) for(Map.Entry<?, ?> e : map.entrySet()) config.set(String.valueOf(e.getKey()), e.getValue());
		}
		catch(IOException e)
		{
		}
		return config;
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		new Yaml(options).dump(this.Values, out);
		out.close();
	}
}
