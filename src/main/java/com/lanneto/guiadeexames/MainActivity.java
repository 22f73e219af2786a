package com.lanneto.guiadeexames;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.lanneto.guiadeexames.adapter.PagerAdapter;
import com.lanneto.guiadeexames.bo.TestBO;

/**
 * Syncs the local catalogue off the main thread, then opens the category pages. The adapter is
 * made after the sync because a TestBO reads the data version once, when it is made.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					new TestBO(MainActivity.this).syncServer();
					return true;
				} catch (NetworkOnMainThreadException nex) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean connected) {
				if (!connected) {
					Toast.makeText(MainActivity.this, R.string.sem_conexao, Toast.LENGTH_LONG).show();
				}
				((ViewPager) findViewById(R.id.pager)).setAdapter(
						new PagerAdapter(getSupportFragmentManager(), MainActivity.this));
			}
		}.execute();
	}
}
