// Stand-in of Minecraft's resource.
package net.minecraft.server.packs.resources;

import java.io.*;

public interface Resource {
	InputStream open() throws IOException;
}
