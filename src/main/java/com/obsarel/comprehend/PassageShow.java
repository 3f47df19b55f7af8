/*
 * Displays one passage read-only: the title and text come from the launching intent's "topic" and
 * "passage" extras, and both views use a typeface loaded from the bundled asset font.
 */
package com.obsarel.comprehend;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the passage handed in the extras "topic" and "passage".
 */
public class PassageShow extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passageshow);
		Typeface tf = Typeface.createFromAsset(getAssets(), "StaffordSerial-Light-Regular.ttf");
		TextView topic = (TextView) findViewById(R.id.title);
		TextView passage = (TextView) findViewById(R.id.passage);
		topic.setTypeface(tf);
		passage.setTypeface(tf);
		// A missing extra gives null, which TextView shows as empty text.
		topic.setText(getIntent().getStringExtra("topic"));
		passage.setText(getIntent().getStringExtra("passage"));
	}
}
