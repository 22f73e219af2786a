/*
 * Tests TestBO's sync and queries against the backend and the local store, reading the stored
 * state through ConfigDAO and AdapterSQL. The VERSION config holds the catalogue version synced
 * last. A newer served version replaces old rows, an unreachable server leaves them in place, and
 * a TestBO made before a sync keeps using the version it read when made. Each test starts a fresh
 * server that serves the catalogue's own version, which is 1.
 */
package com.lanneto.guiadeexames;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.NetworkOnMainThreadException;

import backend.BackendStub;

import com.lanneto.guiadeexames.bo.TestBO;
import com.lanneto.guiadeexames.dao.AdapterSQL;
import com.lanneto.guiadeexames.dao.ConfigDAO;
import com.lanneto.guiadeexames.dto.TestDTO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

public class TestBOTest extends WithBackend {

	private Context context = RuntimeEnvironment.getApplication();

	private static List<String> titles(List<TestDTO> tests) {
		List<String> titles = new ArrayList<String>();
		for (TestDTO test : tests) {
			titles.add(test.getTitle());
		}
		return titles;
	}

	private String version() {
		// Returns the VERSION row's value as a string, for example "1" after the first sync.
		return new ConfigDAO(context).GetByName("VERSION").getValue();
	}

	@Test
	public void syncTakesTheServedVersionOnce() {
		assertTrue(new TestBO(context).syncServer());
		assertEquals("1", version());
		// A second sync at the same version still returns true, and category 1 still lists exactly
		// its two titles.
		assertTrue(new TestBO(context).syncServer());
		assertEquals(List.of("Ácido úrico", "Glicose"), titles(new TestBO(context).getByCategory(1)));
	}

	@Test
	public void newerVersionReplacesOldRows() throws Exception {
		new TestBO(context).syncServer();
		TestBO old = new TestBO(context);
		server.stop();
		// A server restarted on the same port with version 2 makes the next sync find a newer
		// catalogue.
		server = new BackendStub(2);
		assertTrue(new TestBO(context).syncServer());
		assertEquals("2", version());
		// old read version 1 when it was made, so it finds no category-2 rows once the stored rows
		// are version 2.
		assertTrue(old.getByCategory(2).isEmpty());
		assertEquals(2, new TestBO(context).getByCategory(2).size());
	}

	@Test
	public void unreachableServerKeepsRows() {
		new TestBO(context).syncServer();
		server.stop();
		// When the server cannot be reached, syncServer returns false and the rows from the first
		// sync stay readable, so category 5 still has two.
		assertFalse(new TestBO(context).syncServer());
		assertEquals(2, new TestBO(context).getByCategory(5).size());
	}

	@Test
	public void upgradeRecreatesTables() {
		AdapterSQL sql = new AdapterSQL(context);
		sql.onUpgrade(sql.getWritableDatabase(), 1, 2);
		// onUpgrade recreates the tables, which leaves the VERSION value at "0".
		assertEquals("0", version());
	}

	@Test(expected = NetworkOnMainThreadException.class)
	public void neverSyncedWithoutNetworkThrows() {
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// With no network and no earlier sync, this throws instead of returning false, and
		// MainActivity catches that exception.
		new TestBO(context).syncServer();
	}

	@Test
	public void searchAndGetById() {
		new TestBO(context).syncServer();
		TestBO bo = new TestBO(context);
		// "glic" finds Glicose despite the capital G, and only within the category given; category
		// 2 finds nothing.
		assertEquals(List.of("Glicose"), titles(bo.search("glic", 1)));
		assertTrue(bo.search("glic", 2).isEmpty());

		TestDTO test = bo.getById(8);
		assertEquals("Urocultura", test.getTitle());
		assertEquals(4, test.getCategoryId());
		assertEquals("Microbiologia", test.getCategory());
		assertEquals("Urina de jato médio", test.getMaterial());
		assertEquals("Primeira urina da manhã", test.getColeta());
		assertEquals("Semeadura em ágar", test.getMetodo());
		assertEquals("Até 100.000 UFC/mL", test.getValores());
		assertEquals("Antibióticos", test.getInterferentes());
		assertEquals("Infecção urinária", test.getInterpretacao());
		// An unknown id still returns a TestDTO, but with its fields unset, so the title is null.
		assertNull(bo.getById(99).getTitle());
	}
}
