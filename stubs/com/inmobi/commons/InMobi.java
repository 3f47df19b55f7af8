package com.inmobi.commons;

import android.content.Context;

/**
 * Stand-in for the InMobi 4 SDK, which no registry serves: there is no ad service to set up.
 */
public class InMobi {
	/**
	 * Does nothing, unlike the real SDK setup.
	 */
	public static void initialize(Context context, String appId) {
	}
}
