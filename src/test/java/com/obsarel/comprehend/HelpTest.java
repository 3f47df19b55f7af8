/*
 * Tests the Help screen as a user reaches it, from the launcher's help button. Help must show its
 * text in the asset font, show a banner only when a network is connected, and end with the shared
 * back-button result. A second test checks that the manifest's backup agent class exists and
 * builds as a BackupAgent.
 */
package com.obsarel.comprehend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupAgent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.inmobi.monetization.IMBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Builds Help from the intent the help click actually started, so the test also checks where
	 * that button leads.
	 */
	static Help openHelp() throws Exception {
		PassageList launcher = PassageListTest.launch();
		AddEditComprehendTest.click(launcher.findViewById(R.id.helpbtn));
		return Robolectric.buildActivity(Help.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}

	@Test
	public void helpLoadsBannerOnlyWhenConnected() throws Exception {
		Help help = openHelp();
		TextView helptext = (TextView) help.findViewById(R.id.helptext);
		assertTrue(helptext.getText().toString().startsWith("Add Passage"));
		assertEquals("StaffordSerial-Light-Regular.ttf",
				shadowOf(helptext.getTypeface()).getFontDescription().getFamilyName());
		IMBanner banner = (IMBanner) help.findViewById(R.id.banner);
		// With the stub IMBanner, a loaded banner reads "Ad", so this text shows that Help called
		// loadBanner.
		assertEquals("Ad", banner.getText().toString());
		assertTrue(banner.getLayoutParams().height > 0);
		help.onBackPressed();
		AddEditComprehendTest.assertBackButtonResult(help);

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports false; the next Help leaves the
		// banner empty and zero-height.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		banner = (IMBanner) openHelp().findViewById(R.id.banner);
		assertEquals("", banner.getText().toString());
		assertEquals(0, banner.getLayoutParams().height);
	}

	@Test
	public void manifestNamesBackupAgent() throws Exception {
		ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
		assertEquals(Comprehendbackup.class.getName(), info.backupAgentName);
		// Creates the class by reflection, which needs a no-argument constructor, as Android needs
		// to build the agent itself.
		assertTrue(Class.forName(info.backupAgentName).getDeclaredConstructor().newInstance() instanceof BackupAgent);
	}
}
