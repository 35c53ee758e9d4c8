/*
 * Drives a launched client through text commands to Main.run and checks the server player's hair,
 * the screen's draft colour and the colour attachments. The clicks are screen points at the
 * default GUI size, so moving a widget in HairScreen breaks them. start() writes a 64x64 skin with
 * a single set pixel, serves it through a local skin service reached as the https proxy, and also
 * ships it as the resource test:disguise.png.
 */
package com.example.immortal_cultivation_mod.hair;

import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.hair.client.*;
import com.mojang.blaze3d.platform.NativeImage;
import java.awt.image.BufferedImage;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutionException;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import skinservices.SkinServices;

/** Plays the hair table through the launcher's commands, at points of the default GUI size. */
class HairTableTest {
	/**
	 * Key codes are GLFW's: 256 Escape, 257 Enter, 258 Tab, 259 Backspace.
	 */
	static final String OPEN = "use immortal_cultivation_mod:hair_table", APPLY = "click 556 394", COLOR_TAB = "click 513 118", SKIN_TAB = "click 645 118",
			HEX = "click 600 206", CLEAR = "key 259", PIXEL = "click 335 215", MY_SKIN = "click 665 163";
	@TempDir
	static Path dir;

	/** Ming's skin, served and packaged as a disguise, has one opaque front pixel: (0, 0). */
	@BeforeAll
	static void start() throws Exception {
		BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		// (8, 8) is where the front head face begins, so this is face 0's pixel (0, 0).
		skin.setRGB(8, 8, 0xFF2A1812);
		for (Path file : List.of(dir.resolve("skins/Ming.png"), dir.resolve("assets/test/disguise.png"))) {
			Files.createDirectories(file.getParent());
			ImageIO.write(skin, "png", file.toFile());
		}
		// Port 0 lets the service pick a free port; the port it returns becomes the https proxy
		// port.
		System.setProperty("https.proxyPort", "" + SkinServices.start(0, dir.resolve("skins"), Path.of("stubs/skins.p12")));
		Main.start("--skin", "stubs/player.png", "--resources", dir.toString());
	}

	static String run(String... commands) throws Exception {
		String out = "";
		for (String command : commands) out = Main.run(command);
		return out;
	}

	static int[] hair() {
		// Reads the server's player, so it checks what apply stored, not the client copy open()
		// writes.
		ItemStack hair = HairData.equipped(Minecraft.getInstance().serverPlayer, "hair");
		return new int[] {HairData.style(hair), HairData.color(hair), HairData.helmet(hair)};
	}

	static int color() { return ((HairScreen) Minecraft.getInstance().screen).draftColor(); }

	@Test
	void applyEquipsThePickAndReopeningShowsIt() throws Exception {
		// Page 2's seventh card, the helmet button twice, a preset colour.
		run(OPEN, "click 667 333", "click 435 271", "click 463 362", "click 463 362", COLOR_TAB, "click 369 170", APPLY);
		// Style 16 is page 2's seventh card: 10 + 6.
		assertArrayEquals(new int[] {16, 0x573824, 2}, hair());
		run(OPEN, COLOR_TAB);
		assertEquals(0x573824, color());
		assertEquals(0x573824, ((HairMenu) Minecraft.getInstance().player.containerMenu).colors(false)[0]);
		// Escape after the no-hair pick at 183 394 closes the screen without applying it, so the
		// stored hair stays.
		assertTrue(run("click 670 394", OPEN, "click 183 394", "key 256").endsWith("[screen: none]"));
		assertArrayEquals(new int[] {16, 0x573824, 2}, hair());
		run(OPEN, "click 183 394", APPLY);
		// The same pick followed by Apply stores style -1, emptying the hair slot.
		assertEquals(-1, hair()[0]);
	}

	@Test
	void outOfRangeOrAnotherMenusPayloadIsRefused() throws Exception {
		run(OPEN);
		int id = Minecraft.getInstance().serverPlayer.containerMenu.containerId;
		int[] before = hair();
		// Style 20 is one past the last, -2 is below the no-hair value, helmet 3 is above the
		// range, and id + 1 names another menu; each must leave the hair and the open screen as
		// they were.
		for (HairPayload payload : List.of(new HairPayload(id, 20, 0, 0, true), new HairPayload(id, -2, 0, 0, true), new HairPayload(id, 0, 0, 3, true), new HairPayload(id + 1, 0, 0, 0, true))) {
			PacketDistributor.sendToServer(payload);
			assertTrue(run("data").endsWith("[screen: HairScreen]"));
			assertArrayEquals(before, hair());
		}
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		HairPayload.CODEC.encode(buf, new HairPayload(3, 7, 0xFF2A1812, 1, true));
		// The codec keeps the alpha byte; only apply drops it.
		assertEquals(new HairPayload(3, 7, 0xFF2A1812, 1, true), HairPayload.CODEC.decode(buf));
		run("key 256");
	}

	@Test
	void remembersTenColorsNewestFirstWithoutDuplicates() throws Exception {
		run(OPEN);
		Player player = Minecraft.getInstance().serverPlayer;
		for (int color = 1; color <= 12; color++) ((HairMenu) player.containerMenu).apply(player, 0, color, 0, color % 2 == 0);
		((HairMenu) player.containerMenu).apply(player, 0, 0xFF000005, 0, true);
		// Colours 1..12 leave [12..3]; 0xFF000005 masks to 5, which leaves its place and goes
		// first.
		assertEquals(List.of(5, 12, 11, 10, 9, 8, 7, 6, 4, 3), player.getData(ImmortalCultivationMod.RECENT_HAIR_COLORS));
		assertEquals(List.of(5, 12, 10, 8, 6, 4, 2), player.getData(ImmortalCultivationMod.SAVED_HAIR_COLORS));
		run("key 256");
	}

	@Test
	void typedColorsCountOnlyWhenWholeAndInRange() throws Exception {
		run(OPEN, COLOR_TAB, HEX, CLEAR, CLEAR, CLEAR, CLEAR, CLEAR, CLEAR, CLEAR, "type 2a1812", CLEAR, CLEAR, "type 7");
		// 2a1812 minus two digits plus 7 is 2a187, five digits, so the colour stays 0x2A1812.
		assertEquals(0x2A1812, color(), "a partial HEX changes nothing");
		run("click 580 254", CLEAR, CLEAR);
		// R was 42: one Backspace leaves 4, giving 0x04, and the second empties it without change.
		assertEquals(0x041812, color(), "an empty R changes nothing");
		run("type 256");
		// Typing 256 into the empty R sets 2, then 25 (0x19); 256 is refused.
		assertEquals(0x191812, color(), "256 is out of range");
		run(CLEAR, HEX, "key 258 shift", CLEAR, CLEAR, "type 99", APPLY);
		assertEquals(0x191863, hair()[1], "Shift+Tab wraps from HEX to B");
	}

	@Test
	void aClickBetweenCardsPicksNothing() throws Exception {
		run(OPEN, "click 356 186", "click 395 186", "click 356 229", APPLY);
		assertEquals(0, hair()[0]);
	}

	@Test
	void previewTurnsZoomsAndResets() throws Exception {
		run(OPEN, "click 157 362", "shot " + dir.resolve("0"), "click 215 240", "drag 255 240 40 0", "shot " + dir.resolve("1"), "click 157 362", "shot " + dir.resolve("2"), "scroll 215 240 3", "shot " + dir.resolve("3"), "key 256");
		assertEquals(-1, Files.mismatch(dir.resolve("0"), dir.resolve("2")), "Front resets the view");
		assertNotEquals(-1, Files.mismatch(dir.resolve("0"), dir.resolve("1")), "a drag turns it");
		assertNotEquals(-1, Files.mismatch(dir.resolve("0"), dir.resolve("3")), "scrolling zooms it");
	}

	@Test
	void searchedHeadsPixelBecomesTheHairColor() throws Exception {
		run(OPEN, SKIN_TAB, "click 400 162", "type ming", "key 257", "wait", PIXEL, "click 351 215", "click 615 321", APPLY);
		assertEquals(0x2A1812, hair()[1]);
		// The hyphen is not allowed; the failure surfaces as the future's cause.
		assertEquals("Enter a Minecraft username (1-16 letters, digits or underscores).", assertThrows(ExecutionException.class, () -> SkinReference.search("a-b").get()).getCause().getMessage());
		assertEquals("Username not found", assertThrows(ExecutionException.class, () -> SkinReference.search("Nobody").get()).getCause().getMessage());
	}

	@Test
	void useMySkinReadsTheLoadedTextureUnlessAMaskIsWorn() throws Exception {
		run(OPEN, SKIN_TAB, MY_SKIN, PIXEL);
		assertEquals(0x6E3C1E, color());
		run("item head immortal_cultivation_mod:disguise_mask disguise=test:disguise.png", MY_SKIN, PIXEL);
		// The mask's disguise texture, not the launch skin, is sampled: its one pixel is 0x2A1812.
		assertEquals(0x2A1812, color());
		run("item head none", "key 256");
		// A blank 32x32 texture under the skin's name makes own() report the skin as still
		// loading.
		Minecraft.getInstance().getTextureManager().put(Minecraft.getInstance().player.getSkin().texture(), new AbstractTexture(new NativeImage(32, 32, false)));
		assertEquals("Your skin is still loading. Try again shortly.", assertThrows(IllegalStateException.class, SkinReference::own).getMessage());
	}

	@Test
	void headFacesAndLayersFollowTheSkinLayout() {
		int[] pixels = new int[64 * 64];
		Arrays.setAll(pixels, i -> i);
		SkinPixels skin = new SkinPixels(64, 64, pixels);
		int[] origins = {8 * 64 + 8, 8 * 64 + 24, 8 * 64 + 16, 8 * 64, 8};
		// pixels[i] = i, so each read returns its index; face 0 gives 520 + 128 + 5 + 32 = 685.
		for (int face = 0; face < 5; face++) assertEquals(origins[face] + 2 * 64 + 5 + 32, skin.head(face, true, 5, 2));
		// Red and blue bytes swap: 0x11223344 becomes 0x11443322.
		assertEquals(0x11443322, SkinPixels.fromAbgr(0x11223344));
	}
}
