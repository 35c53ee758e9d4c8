// Stand-in of Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.NativeImage;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	private final TextureManager textures = new TextureManager();
	public LocalPlayer player;
	public Player serverPlayer;
	public AbstractContainerScreen<?> screen;
	private final Window window;
	private final ResourceManager resources;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public Minecraft(Window window, Path resources) { this.window = window; this.resources = new ResourceManager(resources); instance = this; }

	public static Minecraft getInstance() { return instance; }
	public Window getWindow() { return window; }
	public ResourceManager getResourceManager() { return resources; }
	public TextureManager getTextureManager() { return textures; }
	public void execute(Runnable task) { tasks.add(task); }
	/**
	 * Queued tasks run only when runTasks is called, not each frame.
	 */
	public void runTasks() { for (Runnable task; (task = tasks.poll()) != null;) task.run(); }

	public void setScreen(AbstractContainerScreen<?> next) {
		if (screen != null) screen.removed();
		screen = next;
		if (next != null) next.init(this, window.getGuiScaledWidth, window.getGuiScaledHeight);
	}

	public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {}

	public record ResourceManager(Path folder) {
		public Optional<Resource> getResource(ResourceLocation location) {
			String name = "assets/" + location.getNamespace() + "/" + location.getPath();
			Path file = folder.resolve(name);
			// Reads the folder, then the classpath, instead of resource packs.
			return Files.isRegularFile(file) ? Optional.of(() -> Files.newInputStream(file)) : Optional.ofNullable(Minecraft.class.getResource("/" + name)).map(url -> url::openStream);
		}
	}

	public static class TextureManager extends HashMap<ResourceLocation, AbstractTexture> {
		/**
		 * Unknown locations get a blank 16 by 16 texture rather than one loaded from resources.
		 */
		public AbstractTexture getTexture(ResourceLocation location) { return computeIfAbsent(location, missing -> new AbstractTexture(new NativeImage(16, 16, false))); }
	}
}
