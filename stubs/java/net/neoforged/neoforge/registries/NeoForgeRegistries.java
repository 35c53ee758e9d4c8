// Stand-in of NeoForge's registry keys.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class NeoForgeRegistries {
	public static final ResourceKey<AttachmentType<?>> ATTACHMENT_TYPES = new ResourceKey<>();
}
