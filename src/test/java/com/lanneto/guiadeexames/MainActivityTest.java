/*
 * Checks MainActivity end to end under Robolectric with the backend running. After the background
 * sync, the pager must hold five category pages in Constants.Category order, and the first page
 * must show Bioquímica with its two tests. With no network, a toast must report it and the pages
 * must still open. launch polls because the sync runs on an AsyncTask thread, and its result
 * reaches the pager only when the main looper runs onPostExecute.
 */
package com.lanneto.guiadeexames;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneto.guiadeexames.adapter.PagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends WithBackend {

	/** Launches MainActivity and waits for the sync to hand the pager its adapter. */
	static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Runs up to 500 rounds of 10 ms, about five seconds in all. Each round idles the main
		// looper so a finished task's onPostExecute can set the adapter, and the loop stops as
		// soon as the adapter is set.
		for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void showsFiveCategoryPages() throws Exception {
		MainActivity activity = launch();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		String[] titles = { "Bioquímica", "Hematologia", "Imunologia", "Microbiologia", "Parasitologia" };
		int[] images = { R.drawable.img_bioquimica, R.drawable.img_hematologia, R.drawable.img_imunologia,
				R.drawable.img_microbiologia, R.drawable.img_parasitologia };
		// One page for each of the five category ids (1 to 5), in the same order as the titles and
		// images arrays.
		assertEquals(5, pager.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			CategoryFragment page = (CategoryFragment) ((PagerAdapter) pager.getAdapter()).getItem(i);
			assertEquals(titles[i], page.getArguments().getString("title"));
			assertEquals(images[i], page.getArguments().getInt("imageId"));
		}
		// Page 0 is shown first, so the first R.id.title found in the activity belongs to it.
		assertEquals("Bioquímica", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Category 1 holds exactly two tests in the served catalogue.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ácido úrico", list.getAdapter().getItem(0));
		assertEquals("Glicose", list.getAdapter().getItem(1));
	}

	@Test
	public void tellsOfNoConnectionAndStillOpensPages() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network and nothing synced yet, syncServer throws
		// NetworkOnMainThreadException. MainActivity catches it and shows the sem_conexao toast.
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ViewPager pager = (ViewPager) launch().findViewById(R.id.pager);
		assertEquals(context.getString(R.string.sem_conexao), ShadowToast.getTextOfLatestToast());
		assertEquals(5, pager.getAdapter().getCount());
	}
}
