// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent
{
	private Entity Entity;
	private Entity Target;
	private boolean Cancelled = false;

	public EntityTargetEvent(Entity entity, Entity target)
	{
		this.Entity = entity;
		this.Target = target;
	}

	public Entity getEntity() { return this.Entity; }
	public Entity getTarget() { return this.Target; }
	public boolean isCancelled() { return this.Cancelled; }
	public void setCancelled(boolean cancel) { this.Cancelled = cancel; }
}
