/*
 * Main screen listing the stored passages. onCreate binds the adapter, loads the rows and wires
 * the add button, help button and long press, each of which starts another screen with
 * startActivityForResult. Any return from those screens reloads the whole list from the database.
 * catStruct and passages are rebuilt together in cursor order, which is what lets a list position
 * index catStruct.
 */
package com.obsarel.comprehend;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launcher screen: lists the stored passages, adds one, edits one on a long press and opens
 * Help. The list is read again whenever one of those screens returns.
 */
public class PassageList extends Activity {
	ArrayList<HashMap<String, String>> passages = new ArrayList<HashMap<String, String>>();
	CategoryStructure[] catStruct;
	CategoryListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passagelist);
		adapter = new CategoryListAdapter(this, passages);
		ListView passagelist = (ListView) findViewById(R.id.passagelist);
		passagelist.setAdapter(adapter);
		// Must run after the adapter is built, because fillPassages reads the adapter's database
		// helper.
		fillPassages();

		findViewById(R.id.addbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent addintent = new Intent(PassageList.this, AddEditComprehend.class);
				addintent.putExtra("action", "add");
				startActivityForResult(addintent, 0);
			}
		});
		findViewById(R.id.helpbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(PassageList.this, Help.class), 0);
			}
		});
		passagelist.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Intent editintent = new Intent(PassageList.this, AddEditComprehend.class);
				editintent.putExtra("action", "edit");
				// The position is used directly as an array index, so it is valid only while
				// catStruct matches the rows shown; both come from the last fillPassages.
				editintent.putExtra("readcompid", catStruct[position].getcat_id());
				editintent.putExtra("readcomptopic", catStruct[position].getcat_topic());
				startActivityForResult(editintent, 0);
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		fillPassages();
	}

	/**
	 * Reads the passages through the adapter's database helper into the rows it shows.
	 */
	void fillPassages() {
		Cursor passagecursor = adapter.readcompHelper.getComprehendList();
		// Sized from the cursor's row count, so an empty table gives an empty array and an empty
		// list.
		catStruct = new CategoryStructure[passagecursor.getCount()];
		// The list object handed to the adapter is refilled in place rather than replaced, then
		// notifyDataSetChanged redraws it.
		passages.clear();
		for (int i = 0; passagecursor.moveToNext(); i++) {
			// Column 0 is the passage id and column 1 the title, in the SELECT order of
			// getComprehendList.
			catStruct[i] = new CategoryStructure(passagecursor.getString(0), passagecursor.getString(1));
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("passagename", catStruct[i].getcat_topic());
			passages.add(row);
		}
		passagecursor.close();
		adapter.notifyDataSetChanged();
	}
}
