/*
 * Runs the plug-in end to end on the stub server. Each test starts a fresh Server on a temporary
 * folder, which loads and enables the plug-in. The test then joins players holding chosen pps
 * nodes, sends commands, fires events or advances ticks, and checks the resulting player, entity
 * and world state. The helpers join, say, call and effects keep the tests short. join also grants
 * every world and biome, so only the skill nodes decide whether a skill works.
 */
package me.zaltebex.PermissionSkills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PermissionSkillsTest
{
	@Rule
	public TemporaryFolder Folder = new TemporaryFolder();
	private Server Server;
	private PermissionSkills Plugin;

	@Before
	public void start() throws Exception
	{
		// A new Server also becomes Bukkit's current server, so listener code that reaches Bukkit
		// sees this one.
		this.Server = new Server(this.Folder.getRoot());
		this.Plugin = (PermissionSkills) this.Server.Plugin;
	}

	// A player holding "pps." and each node, in every world and biome.
	private Player join(String name, String... nodes)
	{
		List<String> all = new ArrayList<String>(Arrays.asList("pps.world.all", "pps.biome.all"));
		for(String n : nodes) all.add("pps." + n);
		return this.Server.join(name, all.toArray(new String[0]));
	}

	// What a command line sends back, without the plug-in's prefix.
	private String say(Player p, String line)
	{
		p.Messages.clear();
		this.Server.dispatchCommand(p, line);
		// Replies come back in list form, for example [0 results found].
		return p.Messages.toString().replace("[PermissionSkills] ", "");
	}

	private void call(Object event)
	{
		this.Server.getPluginManager().callEvent(event);
	}

	private String effects(LivingEntity e)
	{
		String s = "";
		// Each effect becomes "TYPE amplifier duration;" in the order the entity lists them, so
		// tests compare whole strings.
		for(PotionEffect p : e.getActivePotionEffects()) s += p.getType() + " " + p.getAmplifier() + " " + p.getDuration() + ";";
		return s;
	}

	@Test
	public void versionListAndSearch() throws Exception
	{
		Player p = join("Alice", "list", "search");
		assertEquals("[PermissionSkills 1.0]", say(p, "pss"));
		say(p, "pss list");
		// The reply has one line per node plus a final count line, hence minus 1.
		int nodes = p.Messages.size() - 1;
		assertTrue(say(p, "pss list").endsWith(", " + nodes + " results found]"));
		String saved = new String(Files.readAllBytes(new File(this.Plugin.getDataFolder(), "permissions.yml").toPath()));
		// permissions.yml numbers every node from 1 upward; the check pins its first two entries,
		// its last entry and the count.
		assertTrue(saved.startsWith("'1': pps.reload\n'2': pps.search\n") && saved.endsWith("'" + nodes + "': pps.reflect.damage.5\n"));
		// Search matches by substring, so the term ending in .5 finds both .50 and .500.
		assertEquals("[pps.defensefall.multiplier.50, pps.defensefall.multiplier.500, 2 results found]", say(p, "pss search defensefall.multiplier.5"));
		assertEquals("[0 results found]", say(p, "pss search nothing"));
		assertEquals("[missing parameters.]", say(p, "pss search"));
		// Bob joins with only the world and biome nodes.
		assertEquals("[no permission.]", say(join("Bob"), "pss list"));
	}

	@Test
	public void exemptLastsAcrossRestart() throws Exception
	{
		Player admin = join("Admin", "exempt");
		Player bob = join("Bob", "speed.active");
		assertEquals("[missing parameters.]", say(admin, "pss exempt"));
		assertEquals("[carol not a recognised player.]", say(admin, "pss exempt carol"));
		assertTrue(this.Plugin.skillActive(bob, "speed"));
		// "bo" finds Bob because the stub server matches a name prefix, ignoring case.
		assertEquals("[Bob is now exempt from permissionSkills.]", say(admin, "pss exempt bo"));
		assertFalse(this.Plugin.skillActive(bob, "speed"));
		// Disabling and then starting a new server on the same folder shows that the exemption is
		// saved to disk and read back.
		this.Plugin.onDisable();
		start();
		assertFalse(this.Plugin.skillActive(bob, "speed"));
	}

	@Test
	public void reloadRereadsConfigAndRegistersOnce() throws Exception
	{
		Player p = join("Alice", "reload", "list", "xpmultiplier.active", "xpmultiplier.multiplier.200");
		String list = say(p, "pss list");
		assertEquals("[reload complete]", say(p, "pss reload"));
		assertEquals(list, say(p, "pss list"));
		PlayerExpChangeEvent xp = new PlayerExpChangeEvent(p, 10);
		call(xp);
		// Multiplier 200 doubles 10 to 20. If the listener were registered twice, the second call
		// would double the amount again to 40.
		assertEquals(20, xp.getAmount());
		p.setOp(true);
		// With the config as it was, an op loses the skill until ExemptOp: false is written to
		// config.yml and reloaded.
		assertFalse(this.Plugin.skillActive(p, "xpmultiplier"));
		Files.write(new File(this.Plugin.getDataFolder(), "config.yml").toPath(), "ExemptOp: false\n".getBytes());
		say(p, "pss reload");
		assertTrue(this.Plugin.skillActive(p, "xpmultiplier"));
	}

	@Test
	public void skillsNeedWorldAndBiomeNodes()
	{
		// The stub world is named world and its blocks default to plains, which named's specific
		// nodes match.
		Player named = this.Server.join("A", "pps.maxhealth.active", "pps.maxhealth.health.10", "pps.world.world", "pps.biome.plains");
		Player noWorld = this.Server.join("B", "pps.maxhealth.active", "pps.maxhealth.health.10", "pps.biome.all");
		Player noBiome = this.Server.join("C", "pps.maxhealth.active", "pps.maxhealth.health.10", "pps.world.all", "pps.biome.desert");
		assertEquals(10, named.getMaxHealth(), 0);
		// B lacks a world node and C lacks a matching biome node, so maxhealth applies to neither
		// and their sum stays at 40.
		assertEquals(20, noWorld.getMaxHealth() + noBiome.getMaxHealth() - 20, 0);
		named.setGameMode(GameMode.CREATIVE);
		// Creative mode alone turns the skills off for the same player.
		assertFalse(this.Plugin.skillActive(named, "maxhealth"));
	}

	@Test
	public void lifeSkillsOnJoinRespawnAndReload()
	{
		Player p = join("A", "reload", "maxhealth.active", "maxhealth.health.10", "flight.active", "flight.power.5", "speed.active", "speed.power.2", "highjump.active", "oxygen.active", "oxygen.power.2");
		assertTrue(p.getAllowFlight());
		// Flight power 5 gives 5 / 10 = 0.5; speed power 2 gives amplifier 1, and highjump with no
		// power node gives amplifier 0.
		assertEquals(0.5F, p.getFlySpeed(), 0);
		assertEquals("SPEED 1 2147483647;JUMP 0 2147483647;", effects(p));
		assertEquals(600, p.getMaximumAir());
		// Max health is reset by hand, so the next asserts prove that respawn and reload each
		// apply maxhealth again.
		p.setMaxHealth(20);
		call(new PlayerRespawnEvent(p));
		assertEquals(10, p.getMaxHealth(), 0);
		p.setMaxHealth(20);
		say(p, "pss reload");
		assertEquals(10, p.getMaxHealth(), 0);
	}

	@Test
	public void invisibleIsHiddenExceptFromSeers()
	{
		Player ghost = join("Ghost", "invisible.active");
		Player plain = join("Plain");
		Player seer = join("Seer", "seeinvisible.active");
		assertFalse(plain.canSee(ghost));
		// ghost.canSee(plain) checks that hiding works in one direction only.
		assertTrue(seer.canSee(ghost) && ghost.canSee(plain));
	}

	@Test
	public void environmentHurtsWhileItsConditionHolds()
	{
		Player p = join("A", "reload", "sunlight.active", "sunlight.damage.2", "moonlight.active", "waterdamage.active", "waterdamage.damage.5");
		// At time 0 with full sky light, sunlight deals 2 after one second. Moonlight is active
		// but idle by day, and the plains block is not water.
		this.Server.tick(20);
		assertEquals(18, p.getHealth(), 0);
		// Turning the block under p into water and removing its sky light stops sunlight and
		// starts waterdamage: 18 - 5 = 13.
		p.getLocation().getBlock().setTypeId(9);
		p.getLocation().getBlock().setLightFromSky(0);
		this.Server.tick(20);
		assertEquals(13, p.getHealth(), 0);
		say(p, "pss reload");
		// After a reload rebuilds the listener, still only one water task runs: 13 - 5 = 8, not 3.
		this.Server.tick(20);
		assertEquals(8, p.getHealth(), 0);
		call(new PlayerQuitEvent(p));
		// No task is left after quitting, so 40 more ticks cost nothing.
		this.Server.tick(40);
		assertEquals(8, p.getHealth(), 0);
		assertFalse(this.Plugin.TasksWater.containsKey(p));
	}

	@Test
	public void deathSkills()
	{
		Player p = join("A", "recoveritems.active", "recoverexp.active", "explodedeath.active", "explodedeath.power.5", "recoverhealth.active");
		PlayerDeathEvent death = new PlayerDeathEvent(p, new ArrayList<ItemStack>(Arrays.asList(new ItemStack(276))), 7);
		call(death);
		// recoveritems moves the sword into the plug-in's store, and recoverexp keeps the level
		// and drops no experience.
		assertTrue(death.getDrops().isEmpty() && death.getKeepLevel());
		assertEquals(0, death.getDroppedExp());
		assertEquals(p.getLocation(), p.getWorld().Explosions.get(0));
		assertEquals(5, p.getWorld().ExplosionPowers.get(0), 0);
		call(new PlayerRespawnEvent(p));
		// Respawn hands the stored item back into the first slot.
		assertEquals(276, p.getInventory().getContents()[0].getTypeId());
		// B has no skills, so the same kind of death keeps its drop and its 7 experience.
		PlayerDeathEvent plain = new PlayerDeathEvent(join("B"), new ArrayList<ItemStack>(Arrays.asList(new ItemStack(276))), 7);
		call(plain);
		assertEquals(1, plain.getDrops().size());
		assertEquals(7, plain.getDroppedExp());
		Creature zombie = new Creature(EntityType.ZOMBIE, p.getLocation());
		// Setting Killer makes p the killer, so recoverhealth heals p from 3 to its maximum of 20.
		zombie.Killer = p;
		p.setHealth(3);
		call(new EntityDeathEvent(zombie, new ArrayList<ItemStack>(), 0));
		assertEquals(20, p.getHealth(), 0);
	}

	@Test
	public void defenseAndTargetSkills()
	{
		Player v = join("V", "defensefall.active", "defensefall.multiplier.50", "swimmer.active", "reflect.active", "reflect.damage.5", "peacekeeper.active", "mobtarget.active");
		EntityDamageEvent fall = new EntityDamageEvent(v, DamageCause.FALL, 10);
		call(fall);
		// defensefall multiplier 50 halves the fall damage of 10 to 5.
		assertEquals(5, fall.getDamage(), 0);
		EntityDamageEvent drown = new EntityDamageEvent(v, DamageCause.DROWNING, 2);
		call(drown);
		assertTrue(drown.isCancelled());
		Creature zombie = new Creature(EntityType.ZOMBIE, v.getLocation());
		call(new EntityDamageByEntityEvent(zombie, v, DamageCause.ENTITY_ATTACK, 3));
		// Reflect deals 5 to the attacking zombie, leaving it at 15.
		assertEquals(15, zombie.getHealth(), 0);
		EntityDamageByEntityEvent pvp = new EntityDamageByEntityEvent(join("A"), v, DamageCause.ENTITY_ATTACK, 3);
		// V's peacekeeper cancels A's hit even though A holds no skills, and mobtarget stops the
		// zombie from targeting V.
		call(pvp);
		EntityTargetEvent target = new EntityTargetEvent(zombie, v);
		call(target);
		assertTrue(pvp.isCancelled() && target.isCancelled());
	}

	@Test
	public void meleeSkills()
	{
		Player a = join("A", "attackmelee.active", "attackmelee.multiplier.200", "fireblade.active", "fireblade.ticks.250", "poisonblade.active", "poisonblade.power.2", "firepunch.active", "firepunch.ticks.500", "knockback.active", "knockback.power.2");
		Creature zombie = new Creature(EntityType.ZOMBIE, new Location(a.getWorld(), 3, 64, 0));
		EntityDamageByEntityEvent punch = new EntityDamageByEntityEvent(a, zombie, DamageCause.ENTITY_ATTACK, 2);
		call(punch);
		// The bare-hand punch is doubled from 2 to 4 and sets 500 fire ticks. Knockback pushes the
		// zombie at x 3 away from A at x 0 with power 2.
		assertEquals(4, punch.getDamage(), 0);
		assertEquals(500, zombie.getFireTicks());
		assertEquals(2, zombie.getVelocity().getX(), 0);
		// No poison yet, because poisonblade needs a blade in hand.
		assertEquals("", effects(zombie));
		// With item 276 in hand the blade branch runs: fireblade replaces 500 with 250, and poison
		// power 2 gives amplifier 1 for the 100 ticks the plug-in supplies when there is no ticks
		// node.
		a.setItemInHand(new ItemStack(276));
		call(new EntityDamageByEntityEvent(a, zombie, DamageCause.ENTITY_ATTACK, 2));
		assertEquals(250, zombie.getFireTicks());
		assertEquals("POISON 1 100;", effects(zombie));
	}

	@Test
	public void arrowHitSkills()
	{
		Player s = join("S", "attackprojectile.active", "attackprojectile.multiplier.50", "firearrow.active", "poisonarrow.active", "poisonarrow.ticks.250", "blindnessarrow.active", "blindnessarrow.power.2", "confusionarrow.active", "knockback.active");
		Creature zombie = new Creature(EntityType.ZOMBIE, new Location(s.getWorld(), -5, 64, 0));
		// The arrow is the damager, so the listener treats S as a ranged attacker.
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(new Arrow(zombie.getLocation(), s), zombie, DamageCause.PROJECTILE, 4);
		call(hit);
		// Multiplier 50 halves 4 to 2. Nodes without ticks or power come out as 100 ticks and
		// amplifier 0.
		assertEquals(2, hit.getDamage(), 0);
		assertEquals(100, zombie.getFireTicks());
		assertEquals("POISON 0 250;BLINDNESS 1 100;CONFUSION 0 100;", effects(zombie));
		// Knockback runs from S at x 0 to the zombie at x -5, giving -1 when there is no power
		// node.
		assertEquals(-1, zombie.getVelocity().getX(), 0);
	}

	@Test
	public void arrowLandingSkills()
	{
		Player s = join("S", "explosivearrow.active", "explosivearrow.power.2", "lightningarrow.active", "zombiearrow.active", "mobarrow.active", "tparrow.active", "straightarrow.active", "straightarrow.power.5");
		Arrow arrow = new Arrow(new Location(s.getWorld(), 10, 64, 10), s);
		arrow.setVelocity(new Vector(1, 0, 0));
		// straightarrow power 5 multiplies velocity (1, 0, 0) to (5, 0, 0).
		call(new EntityShootBowEvent(s, arrow));
		assertEquals(5, arrow.getVelocity().getX(), 0);
		call(new ProjectileHitEvent(arrow));
		World w = s.getWorld();
		assertEquals(arrow.getLocation(), w.Explosions.get(0));
		assertEquals(2, w.ExplosionPowers.get(0), 0);
		// The world's entities list the lightning, then the zombie from zombiearrow, then the
		// random mob, three in all.
		assertEquals(EntityType.LIGHTNING, w.Entities.get(0).getType());
		assertEquals(EntityType.ZOMBIE, w.Entities.get(1).getType());
		assertEquals(3, w.Entities.size());
		// tparrow moves S to the arrow's own Location object, which this check needs because the
		// stub Location compares by identity.
		assertEquals(arrow.getLocation(), s.getLocation());
	}
}
