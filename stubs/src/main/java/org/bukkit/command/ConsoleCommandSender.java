// Stand-in for the server API: the console, printing each line on standard output in UTF-8.
package org.bukkit.command;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender {
	public static final PrintStream OUT = new PrintStream(System.out, true, StandardCharsets.UTF_8);
	/** Every line the console received. */
	public final List<String> received = new ArrayList<>();

	public void sendMessage(String message) {
		received.add(message);
		OUT.println(message);
	}
}
