// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection
{
	protected Map<String, Object> Values = new LinkedHashMap<String, Object>();

	/**
	 * deep is ignored; only top-level keys exist here.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<String>(this.Values.keySet()); }
	/**
	 * Any non-empty path gives null here; Bukkit returns the nested section at that path.
	 */
	public ConfigurationSection getConfigurationSection(String path) { return path.isEmpty() ? this : null; }
	public boolean isSet(String path) { return this.Values.containsKey(path); }

	public void set(String path, Object value)
	{
		if(value == null) this.Values.remove(path);
		else this.Values.put(path, value);
	}

	public boolean getBoolean(String path, boolean def)
	{
		Object o = this.Values.get(path);
		return o instanceof Boolean ? (Boolean) o : def;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		for(Object o : getList(path)) list.add(String.valueOf(o));
		return list;
	}

	public List<Integer> getIntegerList(String path)
	{
		List<Integer> list = new ArrayList<Integer>();
		for(Object o : getList(path)) list.add(((Number) o).intValue());
		return list;
	}

	public List<Long> getLongList(String path)
	{
		List<Long> list = new ArrayList<Long>();
		for(Object o : getList(path)) list.add(((Number) o).longValue());
		return list;
	}

	private List<?> getList(String path)
	{
		Object o = this.Values.get(path);
		return o instanceof List ? (List<?>) o : new ArrayList<Object>();
	}
}
