/*
 * Reads exam tests from the local TEST table, filtered by the data version recorded in CONFIG, and
 * refreshes that table from TestWS. versao is read once in the constructor, so queries on the same
 * instance keep using the old version after syncServer changes it. syncServer removes rows of
 * other versions, needs the network while the local version is still "0", fetches the server
 * version, and when it differs inserts every test under the new version, deletes the older rows
 * and records the new version.
 */
package com.lanneto.guiadeexames.bo;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.lanneto.guiadeexames.dao.ConfigDAO;
import com.lanneto.guiadeexames.dao.TestDAO;
import com.lanneto.guiadeexames.dto.TestDTO;
import com.lanneto.guiadeexames.util.AdapterScreen;
import com.lanneto.guiadeexames.ws.TestWS;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class TestBO {

	private TestDAO testDAO;
	private ConfigDAO configDAO;
	private Context context;
	private TestWS testWS;
	/**
	 * Cached at construction and not refreshed by syncServer.
	 */
	private int versao;

	public TestBO(Context context) {
		testDAO = new TestDAO(context);
		configDAO = new ConfigDAO(context);
		this.context = context;
		testWS = new TestWS();
		// AdapterSQL seeds VERSION as "0", so on a fresh database every query uses version 0 and
		// finds no rows.
		this.versao = Integer.parseInt(configDAO.GetByName("VERSION").getValue());
	}

	public TestDTO getById(long id) {
		return testDAO.GetById(id, versao);
	}
	
	public ArrayList<TestDTO> getByCategory(int idCategory) {
		return testDAO.GetByCategory(idCategory, versao);
	}
	
	public ArrayList<TestDTO> search(String searchTerms, int idCategory) {
		return testDAO.Search(searchTerms, idCategory, versao);
	}

	public boolean syncServer() {
		boolean finish = true;
		try {
			String version = configDAO.GetByName("VERSION").getValue();
			
			// Drops rows left by an interrupted earlier sync, keeping only rows of the recorded
			// version.
			testDAO.Delete(Integer.parseInt(version));
			
			// Only version "0" needs the network to be present, because then there is no local
			// data to fall back on.
			if (version.equals("0")) {
				if(!AdapterScreen.isNetworkAvailable(context)) {
					throw new NetworkOnMainThreadException(); 
				}
			}
			
			String actualVersion = testWS.getVersion();
			if (!version.equals(actualVersion)) {
	
				// Update DataBase local
				List<TestDTO> listTest = testWS.getAll(Integer.parseInt(actualVersion));
				
				// An empty server list leaves local rows and the stored version as they were.
				if (!listTest.isEmpty()) {
					for (TestDTO testDTO : listTest) {
						testDAO.Insert(testDTO, Integer.parseInt(actualVersion));
					}
					// Old rows go only after all new rows are in; if the process stops before the
					// version update, the next sync's first Delete removes the new rows, because
					// VERSION still names the old version.
					testDAO.Delete(Integer.parseInt(actualVersion));
					configDAO.Update("VERSION", Integer.parseInt(actualVersion));
				}
			}			
		} catch(NetworkOnMainThreadException nex) {
			throw new NetworkOnMainThreadException(); 
		} catch (InvalidParameterException iex){
			finish = false;
		} catch (Exception e) {
			finish = false;
		}
		return finish;
	}	
}
