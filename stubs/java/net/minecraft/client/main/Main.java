// Stand-in of Minecraft's launcher: loads the mod, makes the players, runs typed commands.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.NativeImage;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.*;

public final class Main {
	/**
	 * Runs no game, unlike Minecraft's launcher: it reads one command per line from standard input
	 * until quit or end of input and prints each result or error.
	 */
	public static void main(String[] args) throws Exception {
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			try {
				System.out.println(run(line));
			} catch (Exception e) { System.out.println("error: " + e); }
		}
		System.exit(0);
	}

	public static void start(String... args) throws Exception {
		Map<String, String> options = new HashMap<>(Map.of("--size", "854x480", "--resources", "."));
		for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
		String[] size = options.get("--size").split("x");
		Minecraft minecraft = new Minecraft(new Minecraft.Window(Integer.parseInt(size[0]), Integer.parseInt(size[1])), Path.of(options.get("--resources")));
		ModLoader.load();
		ResourceLocation skin = ResourceLocation.withDefaultNamespace("skins/local");
		if (options.containsKey("--skin")) minecraft.getTextureManager().put(skin, new AbstractTexture(NativeImage.read(Files.newInputStream(Path.of(options.get("--skin"))))));
		minecraft.player = new LocalPlayer(skin);
		minecraft.serverPlayer = new Player();
	}

	public static String run(String line) throws Exception {
		Minecraft minecraft = Minecraft.getInstance();
		AbstractContainerScreen<?> screen = minecraft.screen;
		String[] word = line.trim().split(" +");
		// Every word after the command becomes a number, with non-numeric words as 0, so at[0] is
		// the second word.
		double[] at = Arrays.stream(word).skip(1).mapToDouble(text -> text.matches("-?[0-9.]+") ? Double.parseDouble(text) : 0).toArray();
		String out = switch (word[0]) {
			case "use" -> {
				Block block = (Block) find(word[1], Block.class);
				block.use(new Level(true), minecraft.player);
				yield "" + block.use(new Level(false), minecraft.serverPlayer);
			}
			case "click" -> "" + screen.mouseClicked(at[0], at[1], 0);
			case "drag" -> "" + screen.mouseDragged(at[0], at[1], 0, at[2], at[3]);
			case "release" -> "" + screen.mouseReleased(at[0], at[1], 0);
			case "scroll" -> "" + screen.mouseScrolled(at[0], at[1], 0, at[2]);
			case "key" -> {
				// Any third word holds shift for this one key press.
				AbstractContainerScreen.shiftDown = word.length > 2;
				String handled = "" + screen.keyPressed((int) at[0], 0, word.length > 2 ? 1 : 0);
				AbstractContainerScreen.shiftDown = false;
				yield handled;
			}
			case "type" -> {
				line.trim().substring(5).chars().forEach(c -> screen.charTyped((char) c, 0));
				yield "typed";
			}
			case "wait" -> {
				ThreadPoolExecutor pool = (ThreadPoolExecutor) Util.backgroundExecutor();
				// Polls every 50 ms until the background pool has no running or queued task.
				do Thread.sleep(50); while (pool.getActiveCount() + pool.getQueue().size() > 0);
				yield "done";
			}
			case "shot" -> {
				BufferedImage image = new BufferedImage(minecraft.getWindow().getGuiScaledWidth() * 2, minecraft.getWindow().getGuiScaledHeight() * 2, BufferedImage.TYPE_INT_RGB);
				GuiGraphics graphics = new GuiGraphics(image, 2);
				if (screen != null) screen.render(graphics, word.length > 3 ? (int) at[1] : -1, word.length > 3 ? (int) at[2] : -1, 0);
				graphics.flush();
				ImageIO.write(image, "png", new File(word[1]));
				yield "saved " + word[1];
			}
			case "item" -> {
				ItemStack stack = new ItemStack((Item) find(word[2], Item.class));
				if (word.length > 3) {
					CompoundTag tag = new CompoundTag();
					tag.putString(word[3].split("=")[0], word[3].split("=", 2)[1]);
					stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
				}
				for (Player player : List.of(minecraft.player, minecraft.serverPlayer)) player.setItemSlot(EquipmentSlot.valueOf(word[1].toUpperCase(Locale.ROOT)), stack);
				yield word[1] + " " + stack;
			}
			case "data" -> {
				String data = "";
				for (DeferredHolder<?, ?> holder : DeferredRegister.ALL) if (holder.get() instanceof AttachmentType) data += holder.getId().getPath() + "=" + minecraft.serverPlayer.getData((Supplier) holder) + " ";
				yield data + "head=" + minecraft.serverPlayer.getItemBySlot(EquipmentSlot.HEAD);
			}
			default -> "unknown command";
		};
		// Tasks queued through execute run here, once per command, after its action.
		minecraft.runTasks();
		return out + " [screen: " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()) + "]";
	}

	private static Object find(String id, Class<?> type) {
		return DeferredRegister.ALL.stream().filter(holder -> holder.getId().toString().equals(id) && type.isInstance(holder.get())).findFirst().map(DeferredHolder::get).orElse(null);
	}
}
