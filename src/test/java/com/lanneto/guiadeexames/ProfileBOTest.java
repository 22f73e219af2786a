/*
 * Drives ProfileBO against the running backend. Registering gives the same id again for the same
 * device, and purchase status starts at 0 and changes only for a known user. upgradeSale succeeds
 * only for a mail with a sale on record, and the saved notification token is reused only while the
 * stored VERSION equals the app's version code.
 */
package com.lanneto.guiadeexames;

import static org.junit.Assert.*;

import com.lanneto.guiadeexames.bo.ProfileBO;
import com.lanneto.guiadeexames.util.AdapterScreen;

import org.junit.Test;

public class ProfileBOTest extends WithBackend {

	private ProfileBO profile = new ProfileBO();

	@Test
	public void registerAndPurchase() {
		int id = profile.registerUser("device-1", "token", "Pixel");
		// Registering the same uniqueId again returns the existing id instead of making a new
		// user.
		assertEquals(id, profile.registerUser("device-1", "token", "Pixel"));
		assertEquals(id, profile.isPurchased("device-1").getId());
		assertEquals(0, profile.isPurchased("device-1").getStatus());
		// An unknown device gives the empty UserDTO, whose id is 0.
		assertEquals(0, profile.isPurchased("unknown").getId());

		assertTrue(profile.registerPurchased(id, 1, "pedido 42"));
		assertEquals(1, profile.isPurchased("device-1").getStatus());
		// id + 1 was never registered on this fresh server, so the purchase is refused.
		assertFalse(profile.registerPurchased(id + 1, 1, "pedido 43"));
	}

	@Test
	public void upgradeSaleNeedsASaleOnRecord() {
		assertFalse(profile.upgradeSale("ana@exemplo.com", "device-2", "token", "Pixel"));
		server.addSale("ana@exemplo.com");
		assertTrue(profile.upgradeSale("ana@exemplo.com", "device-2", "token", "Pixel"));
		assertEquals(1, profile.isPurchased("device-2").getStatus());
	}

	@Test
	public void tokenIsReusedOnlyForTheSameVersion() {
		int version = ApplicationContextProvider.getVersionCode();
		// commit writes both keys synchronously before getTokenNotification reads them.
		AdapterScreen.getSettings().edit().putString("TOKENNOTIFICATION", "saved").putInt("VERSION", version).commit();
		assertEquals("saved", profile.getTokenNotification());

		AdapterScreen.getSettings().edit().putInt("VERSION", version + 1).commit();
		String token = profile.getTokenNotification();
		// Because VERSION no longer matches, a new token is fetched; it must be non-empty and
		// differ from the saved one.
		assertFalse(token.isEmpty() || token.equals("saved"));
	}
}
