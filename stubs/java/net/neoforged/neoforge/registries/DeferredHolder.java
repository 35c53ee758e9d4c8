// Stand-in of NeoForge's deferred holder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceLocation id;
	private final Supplier<? extends T> factory;
	private T value;

	DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }

	/**
	 * Creates the value on first call, where NeoForge throws before registration.
	 */
	@Override public T get() { return value == null ? value = factory.get() : value; }
	public ResourceLocation getId() { return id; }
}
