// Stand-in of Minecraft's pose stack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> stack = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

	/**
	 * Only a position matrix; Minecraft's Pose also keeps a normal matrix.
	 */
	public record Pose(Matrix4f pose) {}

	public Pose last() { return stack.peek(); }
	public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()))); }
	public void popPose() { stack.pop(); }
	public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }
	public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }
	public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
}
