/*
 * Supplies five category pages to a ViewPager: getItem builds a CategoryFragment for positions 0
 * to 4 from a category id in Constants.Category, a title read from the stored context's resources
 * and a drawable id that getImageId picks for the same position. getCount reports five, so the
 * pager only asks for positions that have a case in both switches.
 */
package com.lanneto.guiadeexames.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanneto.guiadeexames.CategoryFragment;
import com.lanneto.guiadeexames.R;
import com.lanneto.guiadeexames.util.Constants;

public class PagerAdapter extends FragmentPagerAdapter {

	/**
	 * Must equal the number of cases in getItem and getImageId, because the pager asks for each
	 * position below this count.
	 */
	private static final int COUNT = 5;
	private Context context;
	
	public PagerAdapter(FragmentManager fm, Context context) {
       super(fm);
       this.context = context;
    }
	
	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to 4 matches no case, so null is returned.
		CategoryFragment fragment = null;
		switch (position) {
	        case 0:
	            // Category id, title and image are all chosen by the same position, so the three
	            // switches must keep the same order.
	            fragment = CategoryFragment.newInstance(Constants.Category.getIdBioquimica(), 
	            		context.getResources().getString(R.string.bioquimica), getImageId(position));
	            break;
	        case 1:
	        	fragment = CategoryFragment.newInstance(Constants.Category.getIdHematologia(), 
	            		context.getResources().getString(R.string.hematologia), getImageId(position));
	        	break;
	        case 2:
	        	fragment = CategoryFragment.newInstance(Constants.Category.getIdImunologia(), 
	            		context.getResources().getString(R.string.imunologia), getImageId(position));
	        	break;
	        case 3:
	        	fragment = CategoryFragment.newInstance(Constants.Category.getIdMicrobiologia(), 
	            		context.getResources().getString(R.string.microbiologia), getImageId(position));
	        	break;
	        case 4:
	        	fragment = CategoryFragment.newInstance(Constants.Category.getIdParasitologia(), 
	            		context.getResources().getString(R.string.parasitologia), getImageId(position));
	        	break;
        }
		return fragment;
	}

	public int getImageId(int position) {
		// Stays -1 for a position with no case, which is not a valid drawable id.
		int imageId = -1;
		switch (position) {
	        case 0:
	        	imageId = R.drawable.img_bioquimica;
	            break;
	        case 1:
	        	imageId = R.drawable.img_hematologia;
	        	break;
	        case 2:
	        	imageId = R.drawable.img_imunologia;
	        	break;
	        case 3:
	        	imageId = R.drawable.img_microbiologia;
	        	break;
	        case 4:
	        	imageId = R.drawable.img_parasitologia;
	        	break;
        }
		return imageId;
	}

	@Override
	public int getCount() {
		return COUNT;
	}
}
