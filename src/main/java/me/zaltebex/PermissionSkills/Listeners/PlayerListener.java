/*
 * Turns a player's permission-based skills into game effects by reacting to server events. Every
 * check goes through works, which asks the plug-in whether a skill is active and whether the
 * player's current world and biome are allowed. On join and on construction, setLife applies
 * lasting attributes, setTasks rebuilds the once-a-second environmental damage tasks, and
 * setVisibility re-decides who is hidden. The damage tasks are kept per player in the plug-in's
 * task maps and dropped on quit. Death stores drops in the plug-in's Inventory map for respawn to
 * hand back, and respawn also reapplies setLife and setVisibility. Damage, targeting, experience
 * and arrow events scale or replace the event's own values.
 */
package me.zaltebex.PermissionSkills.Listeners;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import me.zaltebex.PermissionSkills.PermissionSkills;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener
{
	/**
	 * Pool for mobarrow: one of these four types is picked uniformly at random for each landing
	 * arrow.
	 */
	private static final EntityType[] Mobs = { EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER };

	private PermissionSkills Plugin;
	private Random Random = new Random();

	// Created by every enable, so players online get their skills and tasks back after a reload.
	public PlayerListener(PermissionSkills plugin)
	{
		this.Plugin = plugin;
		for(Player p : Bukkit.getOnlinePlayers())
		{
			setLife(p);
			setTasks(p);
		}
		// Run once after the loop, because setVisibility itself walks every online player.
		setVisibility();
	}

	// A skill works with its active node, in a world and a biome the player holds a node for.
	private boolean works(Player p, String s)
	{
		return this.Plugin.skillActive(p, s) && this.Plugin.skillWorld(p, p.getWorld()) && this.Plugin.skillBiome(p, p.getLocation().getBlock().getBiome());
	}

	/**
	 * A skill that does not work leaves the player's current value as it is, so nothing here
	 * resets earlier settings. Flight power 5 gives fly speed 5 / 10 = 0.5, and any power of 10 or
	 * more is capped at 1.
	 */
	private void setLife(Player p)
	{
		if(works(p, "maxhealth")) p.setMaxHealth(this.Plugin.skillHealth(p, "maxhealth"));
		if(works(p, "flight"))
		{
			p.setAllowFlight(true);
			p.setFlySpeed(Math.min(1F, this.Plugin.skillPower(p, "flight") / 10F));
		}
		// Potion amplifiers count from 0, so power 2 becomes amplifier 1, that is level II. A
		// duration of Integer.MAX_VALUE ticks keeps the effect running as long as an int can
		// count.
		if(works(p, "speed")) p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, this.Plugin.skillPower(p, "speed") - 1));
		if(works(p, "highjump")) p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, this.Plugin.skillPower(p, "highjump") - 1));
		// Oxygen power scales 300 air ticks: power 2 gives 600.
		if(works(p, "oxygen")) p.setMaximumAir(300 * this.Plugin.skillPower(p, "oxygen"));
	}

	/**
	 * Decides for each online player whether the plug-in hides or shows them, so one call after
	 * any change brings everyone up to date.
	 */
	private void setVisibility()
	{
		for(Player online : Bukkit.getOnlinePlayers())
		{
			if(works(online, "invisible")) this.Plugin.hidePlayer(online);
			else this.Plugin.showPlayer(online);
		}
	}

	/**
	 * Clears p's tasks through the plug-in before scheduling; the tests check that after a reload
	 * p still takes only one hit of waterdamage per second.
	 */
	private void setTasks(Player p)
	{
		this.Plugin.clearPlayerScheduler(p);
		schedule(p, "sunlight", this.Plugin.TasksSun);
		schedule(p, "moonlight", this.Plugin.TasksMoon);
		schedule(p, "storm", this.Plugin.TasksStorm);
		schedule(p, "waterdamage", this.Plugin.TasksWater);
		schedule(p, "landdamage", this.Plugin.TasksLand);
		schedule(p, "altitude", this.Plugin.TasksAltitude);
	}

	private void schedule(final Player p, final String s, Map<Player, Integer> tasks)
	{
		// Only the active node is checked here. World, biome and the harm condition are checked on
		// every run, so a player who later walks into an allowed biome starts taking damage
		// without rescheduling.
		if(!this.Plugin.skillActive(p, s)) return;
		// The task id is stored under p, replacing any earlier id for p in that map. The task
		// first runs after 20 ticks and then every 20 ticks.
		tasks.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(this.Plugin, new Runnable()
		{
			public void run()
			{
				if(works(p, s) && harms(p, s)) p.damage(PlayerListener.this.Plugin.skillDamage(p, s));
			}
		}, 20L, 20L));
	}

	// Whether the place where p stands harms p through environmental skill s.
	private boolean harms(Player p, String s)
	{
		Block b = p.getLocation().getBlock();
		// Only a full sky light of 15 counts as open sky, so any lower value clears sunlight,
		// moonlight and storm.
		boolean sky = b.getLightFromSky() == 15;
		// Type ids 8 and 9 are the two the code counts as water; every other block counts as land.
		boolean water = b.getTypeId() == 8 || b.getTypeId() == 9;
		// Day is world time below 12000 and night is 12000 or more, so at time 0 sunlight harms
		// and moonlight does not.
		if(s.equals("sunlight")) return p.getWorld().getTime() < 12000 && sky;
		if(s.equals("moonlight")) return p.getWorld().getTime() >= 12000 && sky;
		if(s.equals("storm")) return p.getWorld().hasStorm() && sky;
		if(s.equals("waterdamage")) return water;
		if(s.equals("landdamage")) return !water;
		// Every other name, which setTasks sends only as altitude, harms outside the inclusive
		// range skillMin to skillMax. With 10 and 100, y 5 and y 101 harm, while y 10 and y 100 do
		// not.
		int y = p.getLocation().getBlockY();
		return y < this.Plugin.skillMin(p, s) || y > this.Plugin.skillMax(p, s);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		// Life skills come first, then tasks, then visibility for everyone, since the newcomer may
		// itself be invisible or need hiding from.
		setLife(e.getPlayer());
		setTasks(e.getPlayer());
		setVisibility();
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e)
	{
		Player p = e.getPlayer();
		// Items saved at death are given back once: remove takes them out of the map, so a second
		// respawn gives nothing. Tasks are not rebuilt here, since death does not clear them.
		if(this.Plugin.Inventory.containsKey(p))
		{
			p.getInventory().addItem(this.Plugin.Inventory.remove(p).toArray(new ItemStack[0]));
		}
		setLife(p);
		setVisibility();
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		this.Plugin.clearPlayerScheduler(e.getPlayer());
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e)
	{
		Player p = e.getEntity();
		if(works(p, "recoveritems"))
		{
			// Copied before clearing, because getDrops is the event's own list and clearing it
			// would empty a stored reference too.
			this.Plugin.Inventory.put(p, new ArrayList<ItemStack>(e.getDrops()));
			e.getDrops().clear();
		}
		if(works(p, "recoverexp"))
		{
			e.setKeepLevel(true);
			e.setDroppedExp(0);
		}
		if(works(p, "explodedeath")) p.getWorld().createExplosion(p.getLocation(), this.Plugin.skillPower(p, "explodedeath"));
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e)
	{
		// Killer is null unless a player killed the entity, and only then can recoverhealth heal
		// to full maximum health.
		Player k = e.getEntity().getKiller();
		if(k != null && works(k, "recoverhealth")) k.setHealth(k.getMaxHealth());
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player v = (Player) e.getEntity();
			// The node name is built from the cause, so FALL gives defensefall and each damage
			// cause has its own defense skill. As the tests show, multiplier 50 turns 10 damage
			// into 5.
			String defense = "defense" + e.getCause().name().toLowerCase();
			if(works(v, defense)) e.setDamage(e.getDamage() * this.Plugin.skillMultiplier(v, defense));
			// Runs after the defense scaling, so a swimmer's drowning damage is cancelled whatever
			// it was scaled to.
			if(e.getCause() == EntityDamageEvent.DamageCause.DROWNING && works(v, "swimmer")) e.setCancelled(true);
		}
		if(!(e instanceof EntityDamageByEntityEvent)) return;

		Entity damager = ((EntityDamageByEntityEvent) e).getDamager();
		boolean ranged = damager instanceof Arrow;
		// For an arrow the shooter counts as attacker, so attack skills and reflect use whoever
		// fired it.
		Entity attacker = ranged ? ((Arrow) damager).getShooter() : damager;
		if(attacker instanceof Player)
		{
			Player a = (Player) attacker;
			// Peacekeeper held by either side stops player-against-player damage, and the early
			// return skips attack skills and reflect.
			if(e.getEntity() instanceof Player && (works(a, "peacekeeper") || works((Player) e.getEntity(), "peacekeeper")))
			{
				e.setCancelled(true);
				return;
			}
			attack(e, a, ranged);
		}
		// Reflect hits back any living attacker, player or mob, with the victim's reflect damage.
		// It does not lower the damage the victim takes.
		if(e.getEntity() instanceof Player && attacker instanceof LivingEntity && works((Player) e.getEntity(), "reflect"))
		{
			((LivingEntity) attacker).damage(this.Plugin.skillDamage((Player) e.getEntity(), "reflect"));
		}
	}

	// What player a's skills do to the damage and to the victim, in melee or with an arrow.
	private void attack(EntityDamageEvent e, Player a, boolean ranged)
	{
		// Melee and ranged damage have separate multipliers, applied before any effect; a target
		// that is not living only gets this scaling.
		String multiplier = ranged ? "attackprojectile" : "attackmelee";
		if(works(a, multiplier)) e.setDamage(e.getDamage() * this.Plugin.skillMultiplier(a, multiplier));
		if(!(e.getEntity() instanceof LivingEntity)) return;

		LivingEntity v = (LivingEntity) e.getEntity();
		int hand = a.getItemInHand().getTypeId();
		// Exactly one branch applies: an arrow, else a blade in hand, else a hand id of 0 for
		// firepunch.
		if(ranged)
		{
			if(works(a, "firearrow")) v.setFireTicks(this.Plugin.skillTicks(a, "firearrow"));
			addEffect(a, v, "poisonarrow", PotionEffectType.POISON);
			addEffect(a, v, "blindnessarrow", PotionEffectType.BLINDNESS);
			addEffect(a, v, "confusionarrow", PotionEffectType.CONFUSION);
		}
		else if(this.Plugin.isBlade(hand))
		{
			// setFireTicks replaces the burning time, so fireblade's 250 overrides an earlier
			// firepunch's 500 instead of adding to it.
			if(works(a, "fireblade")) v.setFireTicks(this.Plugin.skillTicks(a, "fireblade"));
			addEffect(a, v, "poisonblade", PotionEffectType.POISON);
		}
		else if(hand == 0 && works(a, "firepunch")) v.setFireTicks(this.Plugin.skillTicks(a, "firepunch"));
		// Knockback applies in melee and to arrows alike, and its direction runs from the
		// attacker's position, not the arrow's, to the victim. With the attacker at x 0, the
		// victim at x 3 and power 2, the velocity becomes (2, 0, 0).
		if(works(a, "knockback"))
		{
			v.setVelocity(v.getLocation().toVector().subtract(a.getLocation().toVector()).normalize().multiply(this.Plugin.skillPower(a, "knockback")));
		}
	}

	private void addEffect(Player a, LivingEntity v, String s, PotionEffectType type)
	{
		// Duration comes from skillTicks, and the amplifier is power minus 1, as with the lasting
		// effects.
		if(works(a, s)) v.addPotionEffect(new PotionEffect(type, this.Plugin.skillTicks(a, s), this.Plugin.skillPower(a, s) - 1));
	}

	@EventHandler
	public void onEntityTarget(EntityTargetEvent e)
	{
		// Only Creature targeters are stopped; targeting by other entities is left alone.
		if(e.getEntity() instanceof Creature && e.getTarget() instanceof Player && works((Player) e.getTarget(), "mobtarget")) e.setCancelled(true);
	}

	@EventHandler
	public void onPlayerExpChange(PlayerExpChangeEvent e)
	{
		Player p = e.getPlayer();
		// The cast truncates: 10 points at multiplier 2.0 give 20, and 3 points at 1.5 give 4.
		if(works(p, "xpmultiplier")) e.setAmount((int) (e.getAmount() * this.Plugin.skillMultiplier(p, "xpmultiplier")));
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e)
	{
		if(!(e.getEntity() instanceof Arrow)) return;
		Arrow arrow = (Arrow) e.getEntity();
		if(!(arrow.getShooter() instanceof Player)) return;
		Player s = (Player) arrow.getShooter();
		Location l = arrow.getLocation();
		// Every working skill fires, in this order, at the arrow's landing location l.
		if(works(s, "explosivearrow")) l.getWorld().createExplosion(l, this.Plugin.skillPower(s, "explosivearrow"));
		if(works(s, "lightningarrow")) l.getWorld().strikeLightning(l);
		if(works(s, "zombiearrow")) l.getWorld().spawnEntity(l, EntityType.ZOMBIE);
		// mobarrow adds one random type from Mobs, on top of any zombie from zombiearrow.
		if(works(s, "mobarrow")) l.getWorld().spawnEntity(l, Mobs[this.Random.nextInt(Mobs.length)]);
		if(works(s, "tparrow")) s.teleport(l);
	}

	@EventHandler
	public void onEntityShootBow(EntityShootBowEvent e)
	{
		if(!(e.getEntity() instanceof Player)) return;
		Player s = (Player) e.getEntity();
		// Power multiplies speed without changing direction: velocity (1, 0, 0) with power 5
		// becomes (5, 0, 0).
		if(works(s, "straightarrow")) e.getProjectile().setVelocity(e.getProjectile().getVelocity().multiply(this.Plugin.skillPower(s, "straightarrow")));
	}
}
