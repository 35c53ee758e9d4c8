/*
 * A button whose drawing is handed to CultivationGuiTextures, a framed panel and then a centred
 * label, both dimmed when inactive; pressing runs the given action.
 */
package com.example.immortal_cultivation_mod.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A button in the cultivation GUI style that runs its action when pressed. */
public class CultivationGuiButton extends AbstractButton {
	private final Runnable action;

	public CultivationGuiButton(int x, int y, int width, int height, Component message, Runnable action) {
		super(x, y, width, height, message);
		this.action = action;
	}

	/**
	 * AbstractButton calls this only while the button is active, on a click or Enter/Space.
	 */
	@Override public void onPress() { action.run(); }

	@Override public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		// Keyboard focus highlights the button just as hovering does.
		CultivationGuiTextures.drawButton(graphics, getX(), getY(), width, height, active, isHoveredOrFocused());
		CultivationGuiTextures.drawButtonText(graphics, getMessage(), getX(), getY(), width, height, active);
	}

	@Override protected void updateWidgetNarration(NarrationElementOutput output) { defaultButtonNarrationText(output); }
}
