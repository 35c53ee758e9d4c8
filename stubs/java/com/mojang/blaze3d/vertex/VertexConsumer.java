// Stand-in of Minecraft's vertex consumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);
	VertexConsumer setColor(int argb);
	/**
	 * UV, overlay, light and normal are dropped here.
	 */
	default VertexConsumer setUv(float u, float v) { return this; }
	default VertexConsumer setOverlay(int overlay) { return this; }
	default VertexConsumer setLight(int light) { return this; }
	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
