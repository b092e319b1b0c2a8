// Bukkit API stand-in.
package org.bukkit.command;

/**
 * Concrete here; Bukkit's Command is abstract.
 */
public class Command
{
	private String Name;

	public Command(String name) { this.Name = name; }
	public String getName() { return this.Name; }
}
