// Stand-in of Minecraft's mutable text component.
package net.minecraft.network.chat;

public class MutableComponent extends Component {
	MutableComponent(String text, boolean translated) { super(text, translated); }
}
