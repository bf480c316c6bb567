/*
 * STAND-IN for the app's content server (the host behind the download URLs and uConstants.HTTPURL,
 * which can't be had here). It serves the files of one folder by request path on 127.0.0.1; the
 * JVM reaches it through the standard http.proxyHost / http.proxyPort system properties, so the
 * URLs that the app names stay as they are.
 *
 * Run: java -cp target/classes contentserver.StaticFileServer FOLDER PORT
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StaticFileServer {

	private final HttpServer server;

	public StaticFileServer(final File root, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			// Through a proxy the request URI is absolute: only its path names the file.
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StaticFileServer server = new StaticFileServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
	}
}
