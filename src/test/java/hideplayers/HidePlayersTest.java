/* Runs HidePlayers in the stand-in server, one test per behaviour. */
package hideplayers;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class HidePlayersTest {
	
	Server server = new Server();
	HidePlayers plugin = new HidePlayers();
	/**
	 * Collects every line printed during the test, including player messages and server info
	 * lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	//enables the plugin, lines added to config.yml, and joins Alice and Bob
	void start(String... lines) throws Exception{
		
		// Gamer.Gamers is static and outlives each test instance, so it is emptied here to keep
		// counts like the size of 2 in quitDropsRecord free of earlier tests' players.
		Gamer.Gamers.clear();
		File folder = Files.createTempDirectory("hp").toFile();
		// Only lines[0] is used, appended to the shipped config, so that file must end in a
		// newline; with no lines, no config.yml is written into the folder.
		if (lines.length > 0) Files.writeString(new File(folder, "config.yml").toPath(), Files.readString(Path.of("src/main/resources/config.yml")) + lines[0]);
		System.setOut(new PrintStream(out, true));
		server.enable(plugin, folder);
		run("join Alice", "join Bob");
		
	}
	
	void run(String... commands) throws Exception{
		// Splits on single spaces, unlike the console loop, which splits on runs of spaces.
		for (String c : commands) server.command(c.split(" "));
	}
	
	boolean sees(String a, String b){
		return server.player(a).canSee(server.player(b));
	}
	
	boolean said(String text){
		// Matches anything printed since start, not only the last command's output.
		return out.toString().contains(text);
	}
	
	@Test
	public void startBuildsItems() throws Exception{
		
		start();
		assertEquals(Material.GRAY_DYE, plugin.hidPlayers.getType());
		assertEquals("\u00a7aPlayers:\u00a7f shown", plugin.showPlayers.getItemMeta().getDisplayName());
		
	}
	
	@Test
	public void wrongConfigDisables() throws Exception{
		
		start("PlayersShownItem-Material: LIME");
		assertTrue(said("Error encountered whilst reading config.yml"));
		assertTrue(Gamer.Gamers.isEmpty());
		
	}
	
	@Test
	public void negativeCooldownDisables() throws Exception{
		
		start("Cooldown: -1");
		assertTrue(said("Cooldown cannot be lower than 0"));
		assertTrue(Gamer.Gamers.isEmpty());
		
	}
	
	@Test
	public void joinGetsShownItem() throws Exception{
		
		start();
		assertSame(plugin.showPlayers, server.player("Bob").getItemInHand());
		
	}
	
	//also: left-click, other item, Cooldown: 0
	@Test
	public void rightClickToggles() throws Exception{
		
		start("Cooldown: 0");
		server.player("Bob").setItemInHand(new ItemStack(Material.LIME_DYE, 1));
		// Alice left-clicks air, and Bob right-clicks holding a plain LIME_DYE item, not the
		// plugin's; the test expects neither click to be cancelled.
		run("use Alice left_air", "use Bob");
		assertFalse(said("click cancelled"));
		run("use Alice right_block");
		assertFalse(sees("Alice", "Bob"));
		assertSame(plugin.hidPlayers, server.player("Alice").getItemInHand());
		// The message and the cancel line are adjacent, so the player is told before the server
		// reports the cancelled click.
		assertTrue(said("Alice <- \u00a77All players are now hidden.\nclick cancelled"));
		run("use Alice");
		assertTrue(sees("Alice", "Bob"));
		
	}
	
	@Test
	public void cooldownRefusesAndCountsDown() throws Exception{
		
		start();
		run("use Alice");
		// After 20 ticks the second use is refused with 2 seconds left, and after 40 more ticks
		// the toggle back works.
		for (int i = 0; i < 20; i++) server.tick();
		run("use Alice");
		assertTrue(said("Alice <- \u00a7cPlease wait 2 more second(s) to use this.\nclick cancelled"));
		assertFalse(sees("Alice", "Bob"));
		for (int i = 0; i < 40; i++) server.tick();
		run("use Alice");
		assertTrue(sees("Alice", "Bob"));
		
	}
	
	@Test
	public void newcomerHiddenFromHider() throws Exception{
		
		start();
		run("use Alice", "join Carol");
		assertFalse(sees("Alice", "Carol"));
		
	}
	
	@Test
	public void quitDropsRecord() throws Exception{
		
		start();
		// After rejoining, Alice's use hides players again, and the size of 2 shows her old record
		// was dropped rather than kept beside the new one.
		run("use Alice", "quit Alice", "join Alice", "use Alice");
		assertEquals(2, Gamer.Gamers.size());
		assertFalse(sees("Alice", "Bob"));
		
	}

}
