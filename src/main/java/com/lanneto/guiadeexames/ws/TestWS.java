/*
 * Fetches the exam catalogue from the server. getVersion reads the current version, getAll
 * downloads that version's tests and maps each JSON object to a TestDTO, and get performs the HTTP
 * GET that ProfileWS shares. If the server answers a request with an error status, get throws an
 * IOException, which the caller must handle.
 */
package com.lanneto.guiadeexames.ws;

import com.lanneto.guiadeexames.dto.TestDTO;
import com.lanneto.guiadeexames.util.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class TestWS {

	/** The server's current catalogue version, as a numeric string. */
	public String getVersion() throws IOException {
		// Surrounding whitespace is trimmed, so a body of "1\n" becomes "1".
		return get("version").trim();
	}

	public List<TestDTO> getAll(int version) throws IOException, JSONException {
		// The whole body must be a JSON array. Each element needs all ten keys, because getInt and
		// getString throw a JSONException for a missing key.
		JSONArray array = new JSONArray(get("tests?version=" + version));
		List<TestDTO> list = new ArrayList<TestDTO>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			TestDTO item = new TestDTO();
			item.setId(json.getInt("id"));
			item.setCategoryId(json.getInt("categoryId"));
			item.setCategory(json.getString("category"));
			item.setTitle(json.getString("title"));
			item.setMaterial(json.getString("material"));
			item.setColeta(json.getString("coleta"));
			item.setMetodo(json.getString("metodo"));
			item.setValores(json.getString("valores"));
			item.setInterferentes(json.getString("interferentes"));
			item.setInterpretacao(json.getString("interpretacao"));
			list.add(item);
		}
		return list;
	}

	/** GETs a path under Constants.URL_SERVER; an HTTP error status throws an IOException. */
	static String get(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(Constants.URL_SERVER + path).openConnection();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body has no token and gives "".
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			// Runs after both a return and an exception, so the connection is released either way.
			connection.disconnect();
		}
	}
}
