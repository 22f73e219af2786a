/*
 * Stand-in for the app's own backend, which can't be had here. It serves the exam catalogue of
 * stubs/catalogue.json and keeps users, purchases and sales in memory, on the port of
 * Constants.URL_SERVER. Tests and the start run it in process; "main" runs it alone.
 */
package backend;

import com.lanneto.guiadeexames.util.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackendStub {

	private final HttpServer server;
	private final int version;
	private final JSONArray tests;
	private final Map<String, Integer> users = new HashMap<>();
	private final Map<Integer, Integer> purchases = new HashMap<>();
	private final Set<String> sales = new HashSet<>();

	/** Serves the catalogue under the given version, or under its own where version is 0. */
	public BackendStub(int version) throws Exception {
		JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")),
				StandardCharsets.UTF_8));
		this.version = version != 0 ? version : catalogue.getInt("version");
		tests = catalogue.getJSONArray("tests");
		server = HttpServer.create(new InetSocketAddress("localhost", URI.create(Constants.URL_SERVER).getPort()), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
	}

	/** Records a sale under this mail, which upgradeSale then takes. */
	public synchronized void addSale(String mail) {
		sales.add(mail);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
		}
		String answer;
		synchronized (this) {
			answer = answer(exchange.getRequestURI().getPath().substring(1), query);
		}
		byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The body for one call, or null for 404. */
	private String answer(String call, Map<String, String> query) {
		String uniqueId = query.get("uniqueId");
		switch (call) {
			case "version":
				return Integer.toString(version);
			case "tests":
				return Integer.toString(version).equals(query.get("version")) ? tests.toString() : null;
			case "registerUser":
				return Integer.toString(register(uniqueId));
			case "isPurchased":
				Integer id = users.get(uniqueId);
				return id == null ? null : "{\"id\": " + id + ", \"status\": " + purchases.getOrDefault(id, 0) + "}";
			case "registerPurchased":
				int idUser = Integer.parseInt(query.get("idUser"));
				if (!users.containsValue(idUser)) {
					return "false";
				}
				purchases.put(idUser, Integer.parseInt(query.get("status")));
				return "true";
			case "upgradeSale":
				if (!sales.contains(query.get("mail"))) {
					return "false";
				}
				purchases.put(register(uniqueId), 1);
				return "true";
			default:
				return null;
		}
	}

	private int register(String uniqueId) {
		users.putIfAbsent(uniqueId, users.size() + 1);
		return users.get(uniqueId);
	}
}
