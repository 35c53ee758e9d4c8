// Stand-in of Mojang's skin web services: an HTTPS proxy serving a folder of <Username>.png skins.
package skinservices;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import javax.net.ssl.*;

public final class SkinServices {
	private static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception {
		System.out.println("skin services on port " + start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2])));
		Thread.currentThread().join();
	}

	public static int start(int port, Path skins, Path keystore) throws Exception {
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(keystore.toFile(), PASSWORD), PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					serve(server.accept(), tls, skins);
				} catch (IOException e) {
					return;
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
		return server.getLocalPort();
	}

	private static void serve(Socket socket, SSLContext tls, Path skins) {
		try (socket) {
			String host = line(socket.getInputStream()).split("[ :]")[1];
			while (!line(socket.getInputStream()).isEmpty());
			socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
			SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, 443, false);
			tunnel.setUseClientMode(false);
			String path = line(tunnel.getInputStream()).split(" ")[1];
			while (!line(tunnel.getInputStream()).isEmpty());
			// Only the last path segment is compared, so any path ending in a known name, hash or
			// id is answered.
			byte[] body = answer(host, path.substring(path.lastIndexOf('/') + 1), skins);
			OutputStream out = tunnel.getOutputStream();
			out.write(((body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0" : "HTTP/1.1 200 OK\r\nContent-Length: " + body.length) + "\r\nConnection: close\r\n\r\n").getBytes());
			if (body != null) out.write(body);
			tunnel.close();
		} catch (Exception e) { System.err.println("skin services: " + e); }
	}

	private static String line(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) > 0 && c != '\n';) if (c != '\r') line.append((char) c);
		return line.toString();
	}

	private static byte[] answer(String host, String last, Path skins) throws Exception {
		for (File file : skins.toFile().listFiles((folder, name) -> name.endsWith(".png"))) {
			String name = file.getName().replace(".png", "");
			byte[] png = Files.readAllBytes(file.toPath());
			// Uses the name-based offline UUID as the profile id, where Mojang's services return
			// each account's own id.
			String id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()).toString().replace("-", "");
			String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(png));
			String account = "{\"id\":\"" + id + "\",\"name\":\"" + name + "\"";
			String textures = "{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/" + hash + "\"}}}";
			if (host.startsWith("api.") && last.equalsIgnoreCase(name)) return (account + "}").getBytes();
			if (host.startsWith("textures.") && last.equals(hash)) return png;
			if (host.startsWith("sessionserver.") && last.equals(id))
				return (account + ",\"properties\":[{\"name\":\"textures\",\"value\":\"" + Base64.getEncoder().encodeToString(textures.getBytes()) + "\"}]}").getBytes();
		}
		return null;
	}
}
