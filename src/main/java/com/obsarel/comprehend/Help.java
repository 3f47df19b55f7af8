/*
 * Shows a help screen with a banner ad and a TextView of fixed usage instructions in the same
 * asset serif font. The ad SDK is initialised and the banner loaded only when ConnectionDetector
 * reports a connection; otherwise the banner is collapsed. Pressing back returns RESULT_OK with
 * "buttonstate" set to 5 to the starting activity.
 */
package com.obsarel.comprehend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;

@SuppressLint("SetJavaScriptEnabled")
public class Help extends Activity{
	Context context=this;
	private WebView webView;
	String modeselection;
	ViewGroup.LayoutParams adparams;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		IMBanner banner = (IMBanner)findViewById(R.id.banner);
		cd = new ConnectionDetector(getApplicationContext());
		// This flag alone decides between loading the ad and collapsing the banner, and it is
		// checked once per creation.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent){
			
		 // InMobi.initialize must run before loadBanner so the banner has an initialised SDK to
		 // load from.
		 InMobi.initialize(this, "YOUR_INMOBI_APP_ID");
		 banner.loadBanner();
		}
			else{
                // Setting the height to zero during onCreate takes effect in the first layout
                // pass, so the view keeps its place but takes no space.
                banner.getLayoutParams().height=0;}
		Typeface loctf = Typeface.createFromAsset(context.getAssets(), "StaffordSerial-Light-Regular.ttf");
		TextView helptext=(TextView)findViewById(R.id.helptext);
		// The whole help text is one concatenated literal that uses \n for line breaks.
		helptext.setText("Add Passage : 2 Trial Passages\nClick Plus Icon. \nYou can copy text from any document or website and paste it on Title and Passage textbox.\nClick Save to add the Passage.\n"+
				 "\nAdd Questions:\nAfter saving the passage, optionally add comprehension questions." +
					"\n\nEdit Passage:\nWhen you long Press the Passage you will get two options \ni)Edit\nii)Send Mail\n\nEdit:\n" +
					"On Editing you can add questions by clicking + icon and delete questions using delete icon.\n" +
					"After editing elick Save button.\n\nSend Mail:\nYou can send the passage to others by choosing the mail option from the list.\n\n" +
					"You can buy the option to add more passages. Edit passage and send mail options are enabled with add passage inapp purchase.\n\n" +
					"Passageset1:\nSet of 5 passages to practice comprehension" +
					"\n\nPractice Speed Reading :\nPassage snippets will be shown along with timer, to keep pace as per your set reading speed.");
		helptext.setTypeface(loctf);

		
	}
	@Override
			public void onBackPressed() {
			   
			        // Return the button state to the calling activity
			        Bundle b = new Bundle();
					// Key "buttonstate" with value 5 is what the starting activity receives in its
					// result Intent.
					b.putInt("buttonstate", 5);
					Intent mIntent = new Intent();
					mIntent.putExtras(b);
					// setResult must come before finish, or the result is not delivered to the
					// caller.
					setResult(RESULT_OK, mIntent);
					finish();
			}
	}
