/*
 * Stand-in for Firefox with the JS-Guard web-security plugin (a host program that can't be had).
 * Like the plugin it talks to the app over loopback: once the app has handed it the plugin it
 * connects to the app's port and sends the result line ("install", "upgrade", "downgrade" or
 * "uninstall"), and it listens on its own port for the app's "UNINSTALL" command.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

public class FirefoxStandIn {

	/** Sends the line to the app's port, waiting until the app listens there. */
	public static CompletableFuture<Void> report(int appPort, String line) {
		return CompletableFuture.runAsync(() -> {
			for (int i = 0; i < 200; i++) {
				try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), appPort);
						PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
					out.println(line);
					return;
				} catch (IOException notYet) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
	}

	/** Listens on the plugin's port and completes with the first command the app sends. */
	public static CompletableFuture<String> awaitCommand(int pluginPort) throws IOException {
		ServerSocket server = new ServerSocket(pluginPort, 1, InetAddress.getLoopbackAddress());
		return CompletableFuture.supplyAsync(() -> {
			try (ServerSocket s = server; Socket socket = s.accept(); InputStream in = socket.getInputStream()) {
				return new String(in.readAllBytes());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
	}
}
