/*
 * Carries a hair choice from client to server: the id of the open container, a style, a color, a
 * helmet value and a saveColor flag. The codec writes the fields in a fixed order that the reader
 * mirrors exactly. On the server, work is queued to the main thread and applied only when the
 * player's open menu is a HairMenu with the same container id. The menu closes when apply returns
 * true.
 */
package com.example.immortal_cultivation_mod.hair;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HairPayload(int menu, int style, int color, int helmet, boolean saveColor)
		implements CustomPacketPayload {

	public static final Type<HairPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("immortal_cultivation_mod", "hair_apply"));
	public static final StreamCodec<RegistryFriendlyByteBuf, HairPayload> CODEC =
			StreamCodec.of((buf, p) -> {
				buf.writeVarInt(p.menu);
				buf.writeVarInt(p.style);
				// Color is written as a fixed four-byte int while the other numbers are varints,
				// so the reader must use readInt at the same position.
				buf.writeInt(p.color);
				buf.writeVarInt(p.helmet);
				buf.writeBoolean(p.saveColor);
			}, buf -> new HairPayload(buf.readVarInt(), buf.readVarInt(),
					buf.readInt(), buf.readVarInt(), buf.readBoolean()));
	@Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

	@EventBusSubscriber(modid = "immortal_cultivation_mod", bus = EventBusSubscriber.Bus.MOD)
	public static final class Registration {
		@SubscribeEvent
		public static void register(RegisterPayloadHandlersEvent e) {
			e.registrar("1").playToServer(TYPE, CODEC, (HairPayload p, IPayloadContext c) -> c.enqueueWork(() -> {
				Player player = c.player();
				// Comparing container ids means a packet sent for a menu that has since closed or
				// been replaced changes nothing.
				if (player.containerMenu instanceof HairMenu hair && hair.containerId == p.menu
						&& hair.apply(player, p.style, p.color, p.helmet, p.saveColor)) {
					player.closeContainer();
				}
			}));
		}
	}
}
