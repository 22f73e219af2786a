/*
 * Builds one category page from the arguments that newInstance packs. The view shows the title and
 * image resource, and lists the titles of that category's tests, which are read through TestBO
 * from the local store. The values travel in a Bundle instead of fields, so a fragment the
 * framework recreates still has them.
 */
package com.lanneto.guiadeexames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneto.guiadeexames.bo.TestBO;
import com.lanneto.guiadeexames.dto.TestDTO;

import java.util.ArrayList;

/**
 * One category page: its title, its image and its tests by title.
 */
public class CategoryFragment extends Fragment {

	public static CategoryFragment newInstance(int idCategory, String title, int imageId) {
		CategoryFragment fragment = new CategoryFragment();
		Bundle args = new Bundle();
		// These keys must match the ones onCreateView reads. MainActivityTest also reads "title"
		// and "imageId" back from the arguments.
		args.putInt("idCategory", idCategory);
		args.putString("title", title);
		args.putInt("imageId", imageId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
		((ImageView) view.findViewById(R.id.image)).setImageResource(args.getInt("imageId"));

		ArrayList<String> titles = new ArrayList<String>();
		// A fresh TestBO is made for each view, and the list follows getByCategory's order. For
		// category 1, MainActivityTest expects Ácido úrico and then Glicose.
		for (TestDTO test : new TestBO(getActivity()).getByCategory(args.getInt("idCategory"))) {
			titles.add(test.getTitle());
		}
		((ListView) view.findViewById(R.id.list)).setAdapter(
				new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		return view;
	}
}
