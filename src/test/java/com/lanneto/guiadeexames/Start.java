package com.lanneto.guiadeexames;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * The start: runs the app under Robolectric against the backend stand-in and prints each page.
 * Not part of the test command; run it with mvn -B test -Dtest=Start.
 */
public class Start extends WithBackend {

	@Test
	public void run() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			View page = activity.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
			System.out.println(((TextView) page.findViewById(R.id.title)).getText());
			ListView list = (ListView) page.findViewById(R.id.list);
			for (int j = 0; j < list.getCount(); j++) {
				System.out.println("  " + list.getItemAtPosition(j));
			}
		}
	}
}
