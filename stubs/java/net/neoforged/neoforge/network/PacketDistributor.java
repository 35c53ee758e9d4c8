// Stand-in of NeoForge's packet distributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class PacketDistributor {
	/**
	 * Runs the registered handler at once in this process, with no network.
	 */
	public static void sendToServer(CustomPacketPayload payload) { RegisterPayloadHandlersEvent.TO_SERVER.get(payload.type()).accept(payload); }
}
