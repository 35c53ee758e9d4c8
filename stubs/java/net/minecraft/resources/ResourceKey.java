// Stand-in of Minecraft's registry key.
package net.minecraft.resources;

public final class ResourceKey<T> {}
