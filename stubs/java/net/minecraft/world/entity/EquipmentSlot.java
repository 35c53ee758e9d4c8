// Stand-in of Minecraft's equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot { HEAD }
