package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for the Google Analytics v2 tracker: each hit is written to the log, nothing is sent.
 */
public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screen) {
		// Only logs; real trackers send hits to Google Analytics.
		Log.i(trackingId, "view " + screen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(trackingId, "event " + category + " " + action + " " + label + " " + value);
	}
}
