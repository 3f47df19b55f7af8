/*
 * Fills a list with one row per map in the given list, and each row shows that map's "passagename"
 * value in a serif font loaded from the assets. A row view is inflated from list_single only when
 * no recycled view is offered; its TextView is kept in a ViewHolder tag, so the lookup and the
 * font load happen once per inflated row. The constructor also creates and then opens the
 * readcompHelper database before any row is drawn.
 */
package com.obsarel.comprehend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is an singlecategorylist view adapter that populates the list
 * readcomprehend with the category objects table 
 * 
 *
 */

public class CategoryListAdapter extends BaseAdapter {
	/**
	 * List index is the row position, and getItemId returns that same index as the id.
	 */
	private ArrayList<HashMap<String, String>> results;
	private LayoutInflater layoutInflater;
	Context con;
	Bitmap bitmap;
	byte[] imagefromdb;
	readcompHelper readcompHelper;

	public CategoryListAdapter(Context c,
			ArrayList<HashMap<String, String>> it) {

		results = it;
		con = c;
		layoutInflater = LayoutInflater.from(c);
		// Database setup runs inside the constructor, on whatever thread builds the adapter.
		dbSetup();

	}

	/**
	 * getView function takes the passage name from the result list
	 * and populates the list row
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Android passes null only when it has no old row to reuse, so new rows get the font and
		// holder here.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_single, null);
			Typeface loctf = Typeface.createFromAsset(convertView.getContext()
					.getAssets(), "StaffordSerial-Light-Regular.ttf");
			holder = new ViewHolder();
			holder.passagetext = (TextView) convertView
					.findViewById(R.id.category_name_id);
			holder.passagetext.setTypeface(loctf);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// HashMap.get returns null if a map has no "passagename" key.
		String passagetopic = results.get(position).get("passagename");
		
		holder.passagetext.setText(passagetopic);
		
		
		return convertView;
	}

	static class ViewHolder {
		TextView passagetext;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * createDataBase must come first; if it throws an IOException, openDataBase is skipped and the
	 * helper stays unopened.
	 */
	void dbSetup(){
		readcompHelper = new readcompHelper(con);
		try {
			readcompHelper.createDataBase();
	 
		 	//open the database
			readcompHelper.openDataBase();
		}
	
		catch (IOException ioe) {
		
		}
	}
}
