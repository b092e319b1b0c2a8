// Stand-in for the Bukkit API.
package org.bukkit.command;

public class Command
{
	private String Name;

	public Command(String name) { this.Name = name; }
	public String getName() { return this.Name; }
}
