/*
 * Tests the launcher screen against a real SQLite database: passages inserted before launch must
 * appear as rows in id order. launch and row are also shared helpers for the other test classes.
 */
package com.obsarel.comprehend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassageListTest {

	/** Starts the activity the manifest names as launcher. */
	static PassageList launch() throws Exception {
		// Resolves the launcher through the package manager, so the test fails if the manifest
		// stops naming PassageList, or a subclass of it, as the launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obsarel.comprehend");
		return (PassageList) Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(PassageList.class), launcher)
				.setup().get();
	}

	static String row(PassageList activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.passagelist);
		// Makes Robolectric create the row views, since the list is never laid out, so getChildAt
		// has views to return.
		shadowOf(list).populateItems();
		// Assumes each row view the adapter makes is a TextView holding the title.
		return ((TextView) list.getChildAt(position)).getText().toString();
	}

	@Test
	public void launcherListsStoredPassages() throws Exception {
		readcompHelper helper = AddEditComprehendTest.database();
		helper.insertPassage("1", "The Nile", "A long river.");
		helper.insertPassage("2", "Mount Everest", "A high mountain.");

		PassageList activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.passagelist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("The Nile", row(activity, 0));
		assertEquals("Mount Everest", row(activity, 1));
	}
}
