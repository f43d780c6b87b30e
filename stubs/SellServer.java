/*
 * Stand-in for the marketplace's sell API (POST /sellers/sell), which can't be reached from here.
 * It checks the two access tokens, reads the multipart form that Exhibit posts, refuses an item
 * that failed Item's checks, and gives every other listing a fresh id.
 * Run: java stubs/SellServer.java 8080   (listens on 127.0.0.1)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class SellServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/sellers/sell", SellServer::sell);
		server.start();
		System.out.println("SellServer: http://127.0.0.1:" + server.getAddress().getPort() + "/sellers/sell");
	}

	static void sell(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals("/sellers/sell")) {
			answer(exchange, 404, "{\"result\":\"error\",\"message\":\"not found\"}");
			return;
		}
		if (!exchange.getRequestMethod().equals("POST")) {
			answer(exchange, 405, "{\"result\":\"error\",\"message\":\"POST only\"}");
			return;
		}
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		if (query.getOrDefault("_global_access_token", "").isEmpty() || query.getOrDefault("_access_token", "").isEmpty()) {
			answer(exchange, 401, "{\"result\":\"error\",\"message\":\"access token required\"}");
			return;
		}

		// The body is read as ISO-8859-1 so that every byte stays one char; text fields are decoded as UTF-8 below.
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
		String body = "\r\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> fields = new HashMap<>();
		Map<String, Integer> photos = new LinkedHashMap<>();
		for (String part : body.split("\r\n--" + Pattern.quote(boundary))) {
			if (part.startsWith("\r\n")) {
				part = part.substring(2);
			}
			int blank = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (blank < 0 || nameAt < 0 || nameAt > blank) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(blank + 4);
			if (part.substring(0, blank).contains("filename=")) {
				photos.put(name, value.length());
			} else {
				fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}

		String name = fields.getOrDefault("name", "");
		String description = fields.getOrDefault("description", "");
		String price = fields.getOrDefault("price", "");
		if (name.isEmpty() || name.equals("null") || description.isEmpty() || description.equals("null")
				|| !price.matches("[1-9][0-9]*") || !photos.containsKey("photo_1")) {
			answer(exchange, 400, "{\"result\":\"error\",\"message\":\"invalid item\"}");
			return;
		}
		StringBuilder id = new StringBuilder("m");
		Random random = new Random();
		for (int i = 0; i < 11; i++) {
			id.append(random.nextInt(10));
		}
		System.out.println(id + " name=" + name + " price=" + price + " sales_fee=" + fields.get("sales_fee") + " photos=" + photos);
		answer(exchange, 200, "{\"result\":\"OK\",\"data\":{\"id\":\"" + id + "\",\"name\":\"" + json(name) + "\",\"price\":" + price + "}}");
	}

	static String json(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
