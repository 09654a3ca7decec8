/*
 * Runs the plugin end to end through Bukkit.main, feeding console lines on standard input and
 * comparing the exact printed text; each test starts without the config and message files.
 */
package me.bralatro.gcafk;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class GcafkTest {

	@Before
	public void freshFiles() {
		new File("plugins/Gcafk/config.yml").delete();
		new File("plugins/Gcafk/messages.yml").delete();
	}

	/**
	 * Joined lines become standard input, which is read until it ends; standard output is restored
	 * even if main throws.
	 */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Bukkit.main(null);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private static void edit(String file, String from, String to) throws Exception {
		// One run with no input lines starts the plugin so the file exists; the replacement
		// changes every match and is read at the next run.
		run();
		Path path = new File("plugins/Gcafk", file).toPath();
		Files.write(path, new String(Files.readAllBytes(path)).replace(from, to).getBytes());
	}

	@Test
	public void startReadsEditsAtNextStartWithPrefixAsWritten() throws Exception {
		edit("messages.yml", "'[AFK]'", "'[$1\\AFK]'");
		assertEquals("[broadcast] [$1\\AFK] A is now AFK.", run("join A", "A /afk").split("\n")[0]);
	}

	@Test
	public void afkMarksOnlyAPlayerWithoutArguments() throws Exception {
		assertEquals("[to A] [AFK] Usage: /afk\nonCommand returned false\n", run("join A", "A /afk now", "move A 1 64 0 0 0"));
		assertEquals("[broadcast] [AFK] A is now AFK.\n[tab A] [AFK] A\nonCommand returned true\n", run("join A", "A /afk"));
		assertEquals("onCommand returned false\n", run("afk"));
	}

	@Test
	public void moveOrChatEndsAfk() throws Exception {
		String out = run("join A", "A /afk", "move A 0 64 0 90 0", "A /afk", "chat A hi", "wait 1");
		// Three pieces mean the "no longer AFK" pair is printed exactly twice, once for the move
		// and once for the chat.
		assertEquals(3, out.split("A is no longer AFK.\n\\[tab A\\] A\n", -1).length);
	}

	@Test
	public void standingStillForTheThresholdMarksAfkAndAMoveStartsTheCountAgain() throws Exception {
		edit("config.yml", "300", "3");
		// Ticks pass 0–60, then a move at 60, then 60–120, then the chat, then 120–140; the notice
		// must appear only in that last stretch, after the chat's line.
		assertEquals("<A> x\n[broadcast] [AFK] A is now AFK.\n[tab A] [AFK] A\n", run("join A", "wait 3", "move A 1 64 0 0 0", "wait 3", "chat A x", "wait 1"));
	}

	@Test
	public void bungeeSendsNoticesThroughTheProxyOnly() throws Exception {
		edit("config.yml", "Local", "bUNGEE");
		assertEquals("[BungeeCord] Message ALL [AFK] A is now AFK.\n[tab A] [AFK] A\nonCommand returned true\n", run("join A", "A /afk"));
	}
}
