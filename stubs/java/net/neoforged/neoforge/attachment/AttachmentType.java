// Stand-in of NeoForge's data attachment type.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;

	private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
	public T defaultValue() { return defaultValue.get(); }

	public record Builder<T>(Supplier<T> defaultValue) {
		/**
		 * serialize and copyOnDeath are ignored here; NeoForge records them for saving and copying
		 * on death.
		 */
		public Builder<T> serialize(Codec<T> codec) { return this; }
		public Builder<T> copyOnDeath() { return this; }
		public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
	}
}
