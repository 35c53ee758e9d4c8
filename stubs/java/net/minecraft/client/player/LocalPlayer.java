// Stand-in of Minecraft's client player.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ResourceLocation skin;

	public LocalPlayer(ResourceLocation skin) { this.skin = skin; }

	/**
	 * Returns the constructor's texture; Minecraft's player looks its skin up from player info.
	 */
	public Skin getSkin() { return new Skin(skin); }

	public record Skin(ResourceLocation texture) {}
}
