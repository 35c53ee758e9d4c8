// Stand-in of Minecraft's Util: the background worker pool.
package net.minecraft;

import java.util.concurrent.*;

public final class Util {
	private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	});

	public static ExecutorService backgroundExecutor() { return BACKGROUND; }
}
