package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the Google Analytics v2 SDK, which no registry serves: no analytics service is
 * reached; trackers write their hits to the log.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * Ignores the flag; the real SDK turns on debug logging.
	 */
	public void setDebug(boolean debug) {
	}
}
