/*
 * Builds query strings for the server's user and purchase calls, sends each one through
 * TestWS.get, and turns the trimmed body into a result. Every request goes through call, which
 * turns any failure into "". A server that is down therefore reads as id 0, status 0 or false.
 */
package com.lanneto.guiadeexames.ws;

import com.lanneto.guiadeexames.dto.UserDTO;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The server's user and purchase calls. A failed call answers an empty UserDTO, 0 or false.
 */
public class ProfileWS {

	public UserDTO isPurchased(String uniqueId) {
		UserDTO user = new UserDTO();
		try {
			// For an unregistered device the server gives an error status, so get throws and call
			// returns "". JSONObject then rejects "", and the catch leaves the user with id 0 and
			// status 0.
			JSONObject json = new JSONObject(call("isPurchased?uniqueId=" + encode(uniqueId)));
			user.setId(json.getInt("id"));
			user.setStatus(json.getInt("status"));
		} catch (Exception e) {
		}
		return user;
	}

	public int registerUser(String uniqueId, String tokenNotification, String device) {
		String id = call("registerUser?uniqueId=" + encode(uniqueId) + "&tokenNotification="
				+ encode(tokenNotification) + "&device=" + encode(device));
		// An empty body from a failed call gives 0. A body such as "3" gives 3.
		return id.isEmpty() ? 0 : Integer.parseInt(id);
	}

	public boolean registerPurchased(int idUser, int status, String detail) {
		// parseBoolean is true only for "true", ignoring case, so the "" from a failed call gives
		// false.
		return Boolean.parseBoolean(call("registerPurchased?idUser=" + idUser + "&status=" + status
				+ "&detail=" + encode(detail)));
	}

	public boolean upgradeSale(String mail, String uniqueId, String tokenNotification, String device) {
		return Boolean.parseBoolean(call("upgradeSale?mail=" + encode(mail) + "&uniqueId=" + encode(uniqueId)
				+ "&tokenNotification=" + encode(tokenNotification) + "&device=" + encode(device)));
	}

	private String call(String path) {
		try {
			return TestWS.get(path).trim();
		} catch (Exception e) {
			return "";
		}
	}

	private String encode(String value) {
		// Each value is encoded as UTF-8 so that '&', '=' or spaces in it cannot split the query.
		// For example, "a@b c" becomes "a%40b+c".
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
