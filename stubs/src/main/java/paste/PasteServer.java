// Stand-in for the paste site: on 127.0.0.1, POST /documents keeps the text and answers {"key":"…"}; GET /KEY and /raw/KEY serve it back.
package paste;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class PasteServer {

	public static HttpServer start(int port) throws IOException {
		Map<String, String> pastes = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String answer;
			if (exchange.getRequestMethod().equals("POST") && path.equals("/documents")) {
				String key = UUID.randomUUID().toString().substring(0, 8);
				pastes.put(key, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				answer = "{\"key\":\"" + key + "\"}";
			} else {
				// Both /KEY and /raw/KEY return the bare text here, unlike hastebin, whose /KEY
				// serves its web page; pastes last only while this process runs.
				answer = pastes.get(path.replaceFirst("^/(raw/)?", ""));
			}
			byte[] body = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Paste stand-in at http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort());
	}
}
