// Stand-in of Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class Player {
	public AbstractContainerMenu containerMenu;
	public int tickCount;
	private final Inventory inventory = new Inventory(this);
	private final Map<AttachmentType<?>, Object> data = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
	private int menus;

	public Inventory getInventory() { return inventory; }
	public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) data.computeIfAbsent(type.get(), AttachmentType::defaultValue); }
	public <T> void setData(Supplier<AttachmentType<T>> type, T value) { data.put(type.get(), value); }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }

	/**
	 * Builds the client menu from the written buffer and opens its screen at once, with no network
	 * step in between.
	 */
	public void openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		// Ids count up without wrapping, unlike Minecraft's 1 to 100 cycle.
		containerMenu = provider.constructor().createMenu(++menus, inventory, this);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		extraData.accept(buf);
		Minecraft minecraft = Minecraft.getInstance();
		Inventory client = minecraft.player.getInventory();
		client.player.containerMenu = containerMenu.getType().factory().create(menus, client, buf);
		minecraft.setScreen((AbstractContainerScreen<?>) ((RegisterMenuScreensEvent.ScreenConstructor) RegisterMenuScreensEvent.SCREENS.get(containerMenu.getType())).create(client.player.containerMenu, client, provider.title()));
	}

	public void closeContainer() {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player.containerMenu = minecraft.serverPlayer.containerMenu = null;
		minecraft.setScreen(null);
	}
}
