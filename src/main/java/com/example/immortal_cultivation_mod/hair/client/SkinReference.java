/*
 * Produces SkinPixels either for a named player or for the local player's current look. search
 * runs off the main thread: it resolves the name to an account id, fetches the session profile,
 * decodes its base64 textures property, checks the skin address, downloads the image and converts
 * it with pixels, all within an overall 15-second limit. own uses an equipped disguise mask's
 * texture when present, otherwise the player's skin. It reads that texture from the resource
 * manager, or else reads the loaded copy back from the GPU.
 */
package com.example.immortal_cultivation_mod.hair.client;

import com.example.immortal_cultivation_mod.hair.SkinPixels;
import com.example.immortal_cultivation_mod.item.DisguiseMaskItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.opengl.GL11;

public final class SkinReference {
	/**
	 * Redirects are not followed, so a redirect comes back as its own status code and get rejects
	 * it as not 200.
	 */
	private static final HttpClient HTTP = HttpClient.newBuilder()
			.connectTimeout(Duration.ofSeconds(6)).followRedirects(HttpClient.Redirect.NEVER).build();

	/**
	 * The status is checked before any body is read, and 404 and 429 get their own messages.
	 */
	private static byte[] get(String url, int max) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(8))
				.header("User-Agent", "ImmortalCultivation/1.3 MinecraftSkinPicker").GET().build();
		HttpResponse<InputStream> response = HTTP.send(request, HttpResponse.BodyHandlers.ofInputStream());
		try (InputStream stream = response.body()) {
			if (response.statusCode() != 200) {
				throw new IllegalStateException(response.statusCode() == 404 ? "Username not found"
						: response.statusCode() == 429 ? "Skin service is busy. Please try again shortly."
						: "Skin service unavailable (" + response.statusCode() + ")");
			}
			// Reading max + 1 bytes detects an oversized body without reading all of it. With max
			// 65536, a 70000-byte body yields 65537 bytes and throws.
			byte[] data = stream.readNBytes(max + 1);
			if (data.length > max) throw new IllegalStateException("Skin response too large");
			return data;
		}
	}

	private static JsonObject json(String url) throws Exception {
		// JSON replies are capped at 64 KiB, and getAsJsonObject throws if the top-level value is
		// not an object.
		return JsonParser.parseString(new String(get(url, 65536), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public static CompletableFuture<SkinPixels> search(String name) {
		// Only 1 to 16 letters, digits or underscores pass, so nothing else is appended to the
		// lookup URLs. A name that fails returns an already-failed future and sends no request.
		if (!name.matches("[A-Za-z0-9_]{1,16}")) return CompletableFuture.failedFuture(
				new IllegalArgumentException("Enter a Minecraft username (1-16 letters, digits or underscores)."));
		return CompletableFuture.supplyAsync(() -> {
			try {
				JsonObject account;
				// Any failure of the first lookup service, including not found, falls back to the
				// second.
				try { account = json("https://api.minecraftservices.com/minecraft/profile/lookup/name/" + name); }
				catch (Exception unavailable) { account = json("https://api.mojang.com/users/profiles/minecraft/" + name); }
				String uuid = account.get("id").getAsString();
				// The id must be 32 hex digits without dashes before it is placed in the session
				// profile URL.
				if (!uuid.matches("[a-fA-F0-9]{32}")) throw new IllegalStateException("Invalid skin profile");
				JsonObject profile = json("https://sessionserver.mojang.com/session/minecraft/profile/" + uuid);
				// Only the property named "textures" is used. If none exists, the loop ends and
				// the no-skin error below is thrown.
				for (JsonElement p : profile.getAsJsonArray("properties")) {
					JsonObject property = p.getAsJsonObject();
					if (!property.get("name").getAsString().equals("textures")) continue;
					JsonObject textures = JsonParser.parseString(new String(Base64.getDecoder().decode(
							property.get("value").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
					String address = textures.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
					URI uri = URI.create(address);
					// The host must equal textures.minecraft.net, ignoring case, and the path must
					// be /texture/ followed by hex digits. The download rebuilds the URL from a
					// fixed https host plus that path only, dropping any other part of the
					// address.
					if (!"textures.minecraft.net".equalsIgnoreCase(uri.getHost()) || !uri.getPath().matches("/texture/[a-fA-F0-9]+"))
						throw new IllegalStateException("Invalid skin texture address");
					// Skin images are capped at 1 MiB, and try-with-resources frees the native
					// image after conversion.
					try (NativeImage image = NativeImage.read(new ByteArrayInputStream(get(
							"https://textures.minecraft.net" + uri.getPath(), 1024 * 1024)))) {
						return pixels(image);
					}
				}
				throw new IllegalStateException("This profile has no uploaded skin. Use My Skin for your current default skin.");
			} catch (Exception ex) {
				// Wrapping in CompletionException makes the future complete exceptionally with the
				// original exception as its cause.
				throw new CompletionException(ex);
			}
		}, Util.backgroundExecutor()).orTimeout(15, TimeUnit.SECONDS);
	}

	private static SkinPixels pixels(NativeImage image) {
		// Only 64x32 and 64x64 images are accepted. Pixels are stored row by row, so (3, 2) in a
		// 64-wide image lands at index 2 * 64 + 3 = 131.
		if (image.getWidth() != 64 || (image.getHeight() != 32 && image.getHeight() != 64))
			throw new IllegalArgumentException("Unsupported skin dimensions");
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				pixels[y * image.getWidth() + x] = SkinPixels.fromAbgr(image.getPixelRGBA(x, y));
		return new SkinPixels(image.getWidth(), image.getHeight(), pixels);
	}

	/**
	 * An equipped mask wins only when it yields a non-null disguise texture. This needs a local
	 * player, so it only works while in a world.
	 */
	public static ResourceLocation ownTexture() {
		LocalPlayer player = Minecraft.getInstance().player;
		ItemStack mask = DisguiseMaskItem.getEquippedMask(player);
		if (!mask.isEmpty()) {
			ResourceLocation disguise = DisguiseMaskItem.disguiseTexture(mask);
			if (disguise != null) return disguise;
		}
		return player.getSkin().texture();
	}

	public static SkinPixels own() {
		Minecraft mc = Minecraft.getInstance();
		ResourceLocation location = ownTexture();
		Optional<Resource> resource = mc.getResourceManager().getResource(location);
		if (resource.isPresent()) {
			// Textures that exist as resources are decoded straight from their stream.
			try (InputStream stream = resource.get().open(); NativeImage image = NativeImage.read(stream)) {
				return pixels(image);
			} catch (IOException error) {
				throw new IllegalStateException("Unable to read the current disguise skin", error);
			}
		}
		// Not a packaged resource: read the pixels back from the loaded GPU texture
		AbstractTexture texture = mc.getTextureManager().getTexture(location);
		// Saves the current 2D texture binding and restores it in finally, so rendering state is
		// back in place even when the size check throws.
		int previous = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
		try {
			RenderSystem.bindTexture(texture.getId());
			int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
			int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
			// This reads as w != 64 || (h != 32 && h != 64). A texture that has not yet been
			// uploaded at a skin size fails here.
			if (w != 64 || h != 32 && h != 64) throw new IllegalStateException("Your skin is still loading. Try again shortly.");
			try (NativeImage image = new NativeImage(w, h, false)) {
				// downloadTexture copies mip level 0 of whichever texture is bound, which is why
				// the bind above must come first.
				image.downloadTexture(0, false);
				return pixels(image);
			}
		} finally {
			RenderSystem.bindTexture(previous);
		}
	}
}
