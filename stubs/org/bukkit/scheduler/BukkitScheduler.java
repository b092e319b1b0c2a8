// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private int LastId = 0;
	private long CurrentTick = 0;
	private Map<Integer, Task> Tasks = new LinkedHashMap<Integer, Task>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		this.Tasks.put(++this.LastId, new Task(plugin, task, this.CurrentTick + delay, period));
		return this.LastId;
	}

	public void cancelTask(int id) { this.Tasks.remove(id); }

	public void cancelTasks(JavaPlugin plugin)
	{
		for(Iterator<Task> i = this.Tasks.values().iterator(); i.hasNext();)
		{
			if(i.next().Plugin == plugin) i.remove();
		}
	}

	/**
	 * Bukkit's scheduler has no such method; here tasks run only when this is called.
	 */
	public void tick()
	{
		this.CurrentTick++;
		for(Task t : new ArrayList<Task>(this.Tasks.values()))
		{
			if(t.Next <= this.CurrentTick && this.Tasks.containsValue(t))
			{
				t.Next += t.Period;
				t.Runnable.run();
			}
		}
	}

	private static class Task
	{
		private JavaPlugin Plugin;
		private Runnable Runnable;
		private long Next;
		private long Period;

		private Task(JavaPlugin plugin, Runnable runnable, long next, long period)
		{
			this.Plugin = plugin;
			this.Runnable = runnable;
			this.Next = next;
			this.Period = period;
		}
	}
}
