// Stand-in of Minecraft's block hit.
package net.minecraft.world.phys;

public class BlockHitResult {}
