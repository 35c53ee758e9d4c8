// Stand-in of Minecraft's widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected int width, height;
	public boolean active = true;
	protected boolean isHovered;
	private final int x, y;
	private boolean focused;
	private Component message;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
	public boolean isFocused() { return focused; }
	public void setFocused(boolean focused) { this.focused = focused; }
	public boolean isHoveredOrFocused() { return isHovered || focused; }
	private boolean over(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) { isHovered = over(mouseX, mouseY); renderWidget(graphics, mouseX, mouseY, delta); }

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta);

	/**
	 * Any mouse button counts here and no click sound plays; Minecraft accepts only the left
	 * button.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (active && over(mouseX, mouseY)) onClick(mouseX, mouseY);
		return active && over(mouseX, mouseY);
	}

	public void onClick(double mouseX, double mouseY) {}
	/**
	 * Always returns true and ignores the button, unlike Minecraft, which needs the left button.
	 */
	public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) { onDrag(mouseX, mouseY, deltaX, deltaY); return true; }
	protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {}
	public boolean keyPressed(int key, int scan, int modifiers) { return false; }
	public boolean charTyped(char codePoint, int modifiers) { return false; }
}
