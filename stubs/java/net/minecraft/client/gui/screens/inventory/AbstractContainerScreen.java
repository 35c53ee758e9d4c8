// Stand-in of Minecraft's container screen, with what it inherits: widgets, focus, input, a centred panel.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	/**
	 * Set directly instead of reading the keyboard as Minecraft does.
	 */
	public static boolean shiftDown;
	protected final T menu;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget focused;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) { this.menu = menu; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	protected <W extends AbstractWidget> W addRenderableWidget(W widget) { widgets.add(widget); return widget; }
	protected void clearWidgets() { widgets.clear(); }
	public static boolean hasShiftDown() { return shiftDown; }
	public AbstractWidget getFocused() { return focused; }

	public void setFocused(AbstractWidget widget) {
		if (focused != null) focused.setFocused(false);
		if (widget != null) widget.setFocused(true);
		focused = widget;
	}

	/**
	 * Unlike Minecraft, render here never calls renderBg or renderLabels or draws slots; only the
	 * background hook and the widgets are drawn.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		renderBackground(graphics, mouseX, mouseY, delta);
		for (AbstractWidget widget : widgets) widget.render(graphics, mouseX, mouseY, delta);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float delta) {}
	protected abstract void renderBg(GuiGraphics graphics, float delta, int mouseX, int mouseY);
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : widgets) if (widget.mouseClicked(mouseX, mouseY, button)) { setFocused(widget); return true; }
		return false;
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return focused != null && focused.mouseDragged(mouseX, mouseY, button, deltaX, deltaY); }
	public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
	public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) { return false; }

	public boolean keyPressed(int key, int scan, int modifiers) {
		// Only Escape closes here; Minecraft also closes on the inventory key.
		if (key != 256) return focused != null && focused.keyPressed(key, scan, modifiers);
		onClose();
		return true;
	}

	public boolean charTyped(char codePoint, int modifiers) { return focused != null && focused.charTyped(codePoint, modifiers); }
	public boolean keyReleased(int key, int scan, int modifiers) { return false; }
	public void onClose() { minecraft.player.closeContainer(); }
	public void removed() {}
}
