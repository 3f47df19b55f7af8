package com.inmobi.monetization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the InMobi 4 banner view: no ad is fetched; a loaded banner shows the word "Ad"
 * where the ad would be.
 */
public class IMBanner extends TextView {
	public IMBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadBanner() {
		// Requests no ad, unlike InMobi; only sets text.
		setText("Ad");
	}
}
