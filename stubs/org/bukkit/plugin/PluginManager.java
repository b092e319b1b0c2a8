// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private List<Handler> Handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method m : listener.getClass().getMethods())
		{
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) this.Handlers.add(new Handler(plugin, listener, m));
		}
	}

	public void callEvent(Object event)
	{
		for(Handler h : new ArrayList<Handler>(this.Handlers))
		{
			if(!h.Method.getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				h.Method.invoke(h.Listener, event);
			}
			catch(Exception e)
			{
				// Rethrows the handler's failure, so later handlers are skipped; Bukkit logs it
				// and goes on.
				throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}

	public void unregisterAll(JavaPlugin plugin)
	{
		for(Iterator<Handler> i = this.Handlers.iterator(); i.hasNext();)
		{
			if(i.next().Plugin == plugin) i.remove();
		}
	}

	private static class Handler
	{
		private JavaPlugin Plugin;
		private Listener Listener;
		private Method Method;

		private Handler(JavaPlugin plugin, Listener listener, Method method)
		{
			this.Plugin = plugin;
			this.Listener = listener;
			this.Method = method;
		}
	}
}
