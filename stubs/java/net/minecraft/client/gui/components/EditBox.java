// Stand-in of Minecraft's text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32, textColor = -1;
	private Consumer<String> responder = text -> {};

	public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); this.font = font; }

	/**
	 * Border, uneditable colour and shadow settings are ignored.
	 */
	public void setBordered(boolean bordered) {}
	public void setTextColor(int color) { textColor = color; }
	public void setTextColorUneditable(int color) {}
	public void setTextShadow(boolean shadow) {}
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public String getValue() { return value; }

	public void setValue(String text) { value = text.substring(0, Math.min(maxLength, text.length())); responder.accept(value); }

	/**
	 * Always appends at the end, with no cursor, focus check or character filter as in Minecraft.
	 */
	@Override public boolean charTyped(char codePoint, int modifiers) { if (value.length() < maxLength) setValue(value + codePoint); return true; }

	@Override public boolean keyPressed(int key, int scan, int modifiers) {
		if (key == 259 && !value.isEmpty()) setValue(value.substring(0, value.length() - 1));
		return key == 259;
	}

	@Override public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta) { graphics.drawString(font, value + (isFocused() ? "_" : ""), getX(), getY(), textColor, false); }
}
