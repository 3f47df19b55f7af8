/*
 * Lets the user write a new reading passage or change an existing one, then add, edit, step
 * through and delete its multiple-choice questions. onCreate reads the "action" extra ("add" or
 * "edit"), fills the fields from readcompHelper when editing, and wires the save button, which
 * stores the passage and opens a yes/no dialog whose yes branch builds a full-screen question
 * dialog. The question listeners share qindex, numQuestions, questionStruct and the edit* strings:
 * fillQuestions reloads questionStruct from the database, getQuestions copies one entry into the
 * edit* fields, and the listeners copy those into the form. Each path that finishes the activity
 * sets RESULT_OK with "buttonstate" set to BACKBUTTON.
 */
package com.obsarel.comprehend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;

/**
 * The activity is its own spinner listener, so whichever correct choice the user picks is kept in
 * editcorrectans for the next insert or update.
 */
public class AddEditComprehend extends Activity implements OnItemSelectedListener {
	/**
	 * action holds "add" or "edit" from the launching intent and picks the branch in every click
	 * handler; editchoice1 to editchoice4 hold the choices of the question last loaded by
	 * getQuestions.
	 */
	String action, cat_topic, cat_id, editchoice1, editchoice2, editchoice3, editchoice4;
	Context context = this;
	EditText title, passage;
	Button save, pre, next;
	/**
	 * Sent back under the "buttonstate" key by every path that finishes the activity, including
	 * the back key.
	 */
	final static private int BACKBUTTON = 5;
	Animation animFadein;
	Typeface tf;
	/**
	 * Spinner entries for the correct choice: position p stands for choice p + 1, so a stored
	 * answer "3" is shown with setSelection(2).
	 */
	private String state[] ={"1","2","3","4"};
	String customtext, titlecompre, passagecompre, passagetopicstr;
	ArrayAdapter<String> adapter_state;
	QuestionStructure[] questionStruct;
	CategoryStructure[] catStruct;
	ReadCompStructure[] readcompstruct;
	ImageView refreshimage, readingimage, listenimage, rate;
	int index = 0;
	String listenmode = "0", readmode = "1";
	/**
	 * Starts at "1" to match spinner position 0; onItemSelected and getQuestions overwrite it, and
	 * insertQuestion and updateQuestions save whatever it holds at click time.
	 */
	String editcorrectans = "1", editquest;
	Spinner correctchoiceedit;
	TextView questionindex;
	readcompHelper readcompHelper;
	Bundle extras;
	int rowlength, width, height;
	String passagedb, questionsdb;
	GoogleAnalytics googleanalytics;
	Tracker tracker;
	/**
	 * numQuestions is the count from the latest fillQuestions call whose result was kept; qindex
	 * is the zero-based position of the shown question, taken from the "index" extra in edit mode
	 * and left at 0 in add mode.
	 */
	int numQuestions = 0, qindex;
	/**
	 * Id given to a passage created in add mode, reused when its questions are inserted.
	 */
	int readcompid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.addeditcomprehend);	
		// Loaded once here and later attached to the question field after a delete.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
		R.anim.bounce);
		// Load Stafford serial font from assets		
		tf = Typeface.createFromAsset(getAssets(), "StaffordSerial-Light-Regular.ttf");
		TextView titlelabel = (TextView) findViewById(R.id.title);
		TextView passagelabel = (TextView) findViewById(R.id.passage);
		titlelabel.setText("Title");
		passagelabel.setText("Passage");
		titlelabel.setTypeface(tf);
		passagelabel.setTypeface(tf);
		// Must not be null: "action" is read from it below and add mode writes the new passage id
		// into it.
		extras = getIntent().getExtras();

		// The display size is kept so the question dialog can later be stretched to the whole
		// screen.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// Has to run before the edit branch below, which reads the passage through readcompHelper.
		dbSetup();
		/***************
		 * 
		 * google analytics
		 * 
		 */
		googleanalytics = GoogleAnalytics.getInstance(this);	
		tracker = googleanalytics.getTracker("UA-00000000-0");	
		googleanalytics.setDebug(true);
		tracker.sendView("AddEditComprehend");	
		
			
		// Built once and attached to the correct-choice spinner each time a question dialog is
		// created.
		adapter_state = new ArrayAdapter<String>(this,
		R.layout.spinnerrow, state);
		/***************
		 * 
		 * Receive bundle
		 * 
		 * 
		 **************/

		action = extras.getString("action");
	

		title = (EditText)	findViewById(R.id.compretitle);
		passage = (EditText)	findViewById(R.id.comprepassage);
		title.setTypeface(tf);
		passage.setTypeface(tf);
		save = (Button)	findViewById(R.id.savebtn);

		/**
		 * populating edittext for edit passage
		 * 
		 */
		if(action.equals("edit")){
			// Column 0 of this cursor is the title and column 1 the passage; stored "<br>" tags
			// become newlines again so the text edits as it will look.
			Cursor passagecursor = readcompHelper.getComprehend(extras.getString("readcompid"));
			passagecursor.moveToFirst();
			title.setText(passagecursor.getString(0));	
			passage.setText(passagecursor.getString(1).replaceAll("<br>", "\n"));
			passagecursor.close();
			// Shown as the header of the question dialog; in add mode it is never set and stays
			// null.
			passagetopicstr = extras.getString("readcomptopic");
		}

		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Passage ids come from a stored running count: with 7 stored the new passage gets
				// id 8, and the count is then updated to 8 so the next add gets 9.
				Cursor pasagelencur = readcompHelper.getComprehendLength();
				pasagelencur.moveToFirst();

				int len = Integer.parseInt(pasagelencur.getString(0));
				pasagelencur.close();
				if (action.equals("add")) {
					tracker.sendEvent("PassageList", "Save-ButtonClick", "Save-Add", 0l);
					customtext = "Would you like to add questions";

					readcompid = len + 1;
					readcompHelper.insertPassage(Integer.toString(readcompid), title.getText().toString(), passage.getText().toString());
					readcompHelper.updateComprehendLength(Integer.toString(readcompid));
					// The question dialog reads the passage id from the extras, as in edit mode.
					extras.putString("readcompid", Integer.toString(readcompid));

				} else if(action.equals("edit")){
					tracker.sendEvent("PassageList", "Save-ButtonClick", "Save-Edit", 0l);
					// Position of the question to show first when the question dialog opens.
					qindex = extras.getInt("index");
					customtext = "Would you like to edit questions";
					String readcompidupda = extras.getString("readcompid");
					readcompHelper.updatePassage(readcompidupda, title.getText().toString(), passage.getText().toString());
				}

				// Kept so the view-passage button shows the text just saved, not what the database
				// held before.
				titlecompre = title.getText().toString();
				passagecompre = passage.getText().toString();
				final Dialog dialog = new Dialog(v.getContext());

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.explanationview);	
				WindowManager.LayoutParams wmlp =  dialog.getWindow().getAttributes();
				// Gives the confirmation dialog the window animation style declared in resources.
				wmlp.windowAnimations = R.style.DialogAnimation;

				TextView text = (TextView) dialog.findViewById(R.id.showviewtext);
				text.setTypeface(tf);
				text.setText(customtext);
				Button dialogButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNotOK);
				dialogButtonNo.setTypeface(tf);
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
				dialogButton.setTypeface(tf);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
						/********************************************************************************************************
						 * 
						 *  Add or edit question dialog
						 *
						 *********************************************************************************************************/
						String readcompidDB =  extras.getString("readcompid");
						// In add mode the id was put into the extras on save, so this loads the
						// new passage, which has no questions yet and returns 0.
						numQuestions = fillQuestions(readcompidDB);
						
						final Dialog addquestdialog = new Dialog(v.getContext());
						addquestdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						addquestdialog.setContentView(R.layout.addeditquestionview);
						// Copies the dialog's current window attributes, overrides width and
						// height with the display size in pixels, then applies them so the dialog
						// fills the screen.
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						lp.copyFrom(addquestdialog.getWindow().getAttributes());		
						lp.width = width;
						lp.height = height;
						addquestdialog.getWindow().setAttributes(lp);
						TextView passagetopic = (TextView) addquestdialog.findViewById(R.id.editpassagetopic);
						passagetopic.setTypeface(tf);
						passagetopic.setText(passagetopicstr);
						ImageView questeditaddbtn = (ImageView) addquestdialog.findViewById(R.id.editadd);	
						Button questaddbtn = (Button) addquestdialog.findViewById(R.id.questaddbtn);	
						Button questeditbtn = (Button) addquestdialog.findViewById(R.id.questeditbtn);	
						ImageView questdeletetbtn = (ImageView) addquestdialog.findViewById(R.id.editdelete);	
						TextView questionlabel = (TextView) addquestdialog.findViewById(R.id.question);	
						final EditText addquestion = (EditText) addquestdialog.findViewById(R.id.addquestion);	
						final EditText addchoice1 = (EditText) addquestdialog.findViewById(R.id.addchoice1);
						final EditText addchoice2 = (EditText) addquestdialog.findViewById(R.id.addchoice2);
						final EditText addchoice3 = (EditText) addquestdialog.findViewById(R.id.addchoice3);
						final EditText addchoice4 = (EditText) addquestdialog.findViewById(R.id.addchoice4);
						correctchoiceedit = (Spinner) addquestdialog.findViewById(R.id.correctchoice);
						next = (Button) addquestdialog.findViewById(R.id.nxtbtn);
						pre = (Button) addquestdialog.findViewById(R.id.prebtn);
						next.setTypeface(tf);
						pre.setTypeface(tf);
						questionindex = (TextView) addquestdialog.findViewById(R.id.questionindex);
						questionindex.setTypeface(tf);

						questaddbtn.setTypeface(tf);
						questeditbtn.setTypeface(tf);
						addquestion.setTypeface(tf);
						addchoice1.setTypeface(tf);
						addchoice2.setTypeface(tf);
						addchoice3.setTypeface(tf);
						addchoice4.setTypeface(tf);
						questionlabel.setTypeface(tf);
						adapter_state.setDropDownViewResource(R.layout.spinnerbg);

						correctchoiceedit.setAdapter(adapter_state);//set spinner for editview
						// From here on, each spinner choice updates editcorrectans through
						// onItemSelected.
						correctchoiceedit.setOnItemSelectedListener(AddEditComprehend.this);

						// A new passage has nothing to browse or delete, so only the add button is
						// left visible.
						if (action.equals("add")){
							questionindex.setVisibility(View.INVISIBLE);
							next.setVisibility(View.INVISIBLE);
							pre.setVisibility(View.INVISIBLE);
							questaddbtn.setVisibility(View.VISIBLE);	
							questeditbtn.setVisibility(View.INVISIBLE);	
							questeditaddbtn.setVisibility(View.INVISIBLE);
							questdeletetbtn.setVisibility(View.INVISIBLE);
						} else if(action.equals("edit")){
							questeditaddbtn.setVisibility(View.VISIBLE);	
							questdeletetbtn.setVisibility(View.VISIBLE);
							// This cursor only tests whether the passage has at least one
							// question; its rows are not read.
							Cursor checkiszero = readcompHelper.getQuestionsByReadcompID(readcompidDB);
							if(checkiszero.moveToFirst()){
								if(qindex == 0){
									pre.setVisibility(View.INVISIBLE);							
								}

								// With 3 questions and qindex 0 the back button hides, next shows
								// and the label reads "1 of 3"; with qindex 2 next hides instead.
								if(qindex < numQuestions - 1){
									next.setVisibility(View.VISIBLE);
								}
								if(qindex == numQuestions - 1){
									next.setVisibility(View.INVISIBLE);
								}

								questionindex.setText((qindex + 1 ) + " of " +  numQuestions);
								getQuestions(qindex);
								addquestion.setText(editquest);
								addchoice1.setText(editchoice1);
								addchoice2.setText(editchoice2);
								addchoice3.setText(editchoice3);
								addchoice4.setText(editchoice4);
								// Stored answers "1" to "4" map to spinner positions 0 to 3.
								correctchoiceedit.setSelection(Integer.parseInt(editcorrectans) - 1);
								questionindex.setVisibility(View.VISIBLE);	
								questaddbtn.setVisibility(View.INVISIBLE);	
								questeditbtn.setVisibility(View.VISIBLE);	
							} 
							else{
								// No stored questions: the dialog falls back to the add layout and
								// a toast asks the user to add some.
								questionindex.setVisibility(View.INVISIBLE);
								next.setVisibility(View.INVISIBLE);
								pre.setVisibility(View.INVISIBLE);
								questaddbtn.setVisibility(View.VISIBLE);	
								questeditbtn.setVisibility(View.INVISIBLE);
								Toast toast = new Toast(getBaseContext());
								LinearLayout toastLayout = new LinearLayout(
										getBaseContext());
								toastLayout.setOrientation(LinearLayout.HORIZONTAL);
								toastLayout.setBackgroundResource(R.drawable.toastbg);
								TextView toasttext = new TextView(getBaseContext());
								toasttext.setTextSize(25);
								toasttext.setTypeface(tf);
								toasttext.setTextColor(getResources().getColor(R.color.white));
								toasttext.setText("No questions. Please add some questions.");
								toastLayout.setGravity(Gravity.CENTER);
								toastLayout.addView(toasttext);
								toast.setView(toastLayout);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();

								questeditaddbtn.setVisibility(View.VISIBLE);	
								questdeletetbtn.setVisibility(View.INVISIBLE);
								questeditaddbtn.setVisibility(View.INVISIBLE);	

							}
							checkiszero.close();


						}

						questaddbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								
								String readcompID = null;
								
								// Question ids use the same running-count scheme as passages: a
								// stored count of 40 gives id 41 and the count becomes 41.
								Cursor questlencur = readcompHelper.getQuestionLength();
								questlencur.moveToFirst();
								Log.i("questlen",questlencur.getString(0));
								int questid = Integer.parseInt(questlencur.getString(0));
								questlencur.close();
								int insertquestid = questid + 1;
								
								// In edit mode the passage id comes from the extras; in add mode
								// it is the id made on save.
								if (action.equals("edit")) {
									tracker.sendEvent("PassageList", "Add-ButtonClick", "Add-Edit", 0l);
									readcompID = extras.getString("readcompid");
									
								} else if(action.equals("add")){
									tracker.sendEvent("PassageList", "Add-ButtonClick", "Add-Add", 0l);
									readcompID = Integer.toString(readcompid);
								}
								// Only the database changes here; questionStruct and numQuestions
								// keep their values until the next fillQuestions call. The form is
								// then cleared and the spinner reset to choice "1" for the next
								// question.
								readcompHelper.insertQuestion(Integer.toString(insertquestid), readcompID, addquestion.getText().toString(), addchoice1.getText().toString(), addchoice2.getText().toString(), addchoice3.getText().toString(), addchoice4.getText().toString(), editcorrectans);
								readcompHelper.updateQuestionLength(Integer.toString(insertquestid));
								addquestion.setText("");
								addchoice1.setText("");
								addchoice2.setText("");
								addchoice3.setText("");
								addchoice4.setText("");
								correctchoiceedit.setSelection(0);
							}
						});

						/*****************
						 * Listener that clears the form to add a new question.
						 *****************************/

						questeditaddbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Besides clearing the form, this switches to the add layout,
								// hiding navigation, edit and delete, so the add button inserts a
								// new row for this passage.
								addquestion.setText("");
								addchoice1.setText("");
								addchoice2.setText("");
								addchoice3.setText("");
								addchoice4.setText("");
								correctchoiceedit.setSelection(0);
								questionindex.setVisibility(View.INVISIBLE);
								next.setVisibility(View.INVISIBLE);
								pre.setVisibility(View.INVISIBLE);
								questaddbtn.setVisibility(View.VISIBLE);	
								questeditbtn.setVisibility(View.INVISIBLE);
								questeditaddbtn.setVisibility(View.INVISIBLE);
								questdeletetbtn.setVisibility(View.INVISIBLE);
							}
						});

						/**
						 * editing the question in db
						 */
						questeditbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Updates the row of the question at qindex by its stored id, then
								// reloads questionStruct so navigating back shows the edited text.
								readcompHelper.updateQuestions(questionStruct[qindex].getquestionID(), readcompidDB,addquestion.getText().toString(), addchoice1.getText().toString(), addchoice2.getText().toString(), addchoice3.getText().toString(), addchoice4.getText().toString(), editcorrectans);
								fillQuestions(readcompidDB);
								/*Build custom toast*/
								Toast toast = new Toast(getBaseContext());
								LinearLayout toastLayout = new LinearLayout(
										getBaseContext());
								toastLayout.setOrientation(LinearLayout.HORIZONTAL);
								toastLayout.setBackgroundResource(R.drawable.toastbg);
								toastLayout.setGravity(Gravity.CENTER);
								TextView toasttext = new TextView(getBaseContext());
								toasttext.setTextSize(25);
								toasttext.setTypeface(tf);
								toasttext.setTextColor(getResources().getColor(R.color.white));
								toasttext.setText("Saved");
								toastLayout.addView(toasttext);
								toast.setView(toastLayout);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);

								toast.show();
							}
						});
						/******************
						 * 
						 *Delete 
						 ********************************/
						questdeletetbtn.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// Nothing is deleted until the user confirms in the second dialog.
								tracker.sendEvent("PassageList", "Delete-ButtonClick", "Delete", 0l);
								final Dialog dialog = new Dialog(v.getContext());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.explanationview);
								TextView text = (TextView) dialog.findViewById(R.id.showviewtext);
								text.setTypeface(tf);
								text.setText("Are you sure want to delete ?");
								Button dialogButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNotOK);
								dialogButtonNo.setTypeface(tf);
								Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
								dialogButton.setTypeface(tf);
								dialog.show();
								dialogButtonNo.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();									
									}
								});
								dialogButton.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										// Removes the question shown at qindex, using the id held
										// in questionStruct.
										readcompHelper.DeleteQuestion(readcompidDB, questionStruct[qindex].getquestionID());										
										addquestion.setAnimation(animFadein);
										/*Build custom toast*/
										Toast toast = new Toast(getBaseContext());
										LinearLayout toastLayout = new LinearLayout(
												getBaseContext());
										toastLayout.setOrientation(LinearLayout.HORIZONTAL);
										toastLayout.setBackgroundResource(R.drawable.toastbg);
										toastLayout.setGravity(Gravity.CENTER);
										TextView toasttext = new TextView(getBaseContext());
										toasttext.setTextSize(25);
										toasttext.setTypeface(tf);
										toasttext.setTextColor(getResources().getColor(R.color.white));
										toasttext.setText("Deleted");
										toasttext.setGravity(Gravity.CENTER_HORIZONTAL);
										toastLayout.addView(toasttext);
										toast.setView(toastLayout);
										toast.setDuration(Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();										
										// The count is reloaded and qindex steps back if it now
										// points past the end: deleting the third of 3 leaves 2,
										// so qindex goes from 2 to 1 and the label reads "2of2".
										numQuestions = fillQuestions(readcompidDB);
										Log.i("qindex", Integer.toString(qindex) + " " + Integer.toString(numQuestions));
										if (qindex > numQuestions - 1){
											qindex--;									
										}
										if(qindex == 0){
											pre.setVisibility(View.INVISIBLE);							
										}

										if(qindex < numQuestions - 1){
											next.setVisibility(View.VISIBLE);									
										}
										if(qindex == numQuestions - 1){
											next.setVisibility(View.INVISIBLE);
											Log.i("qindexeq", Integer.toString(qindex));
										}
										// With questions left the new current one is shown;
										// deleting the last one finishes the activity instead.
										if (numQuestions != 0){
											questionindex.setText((qindex + 1) + "of" + numQuestions);	
											getQuestions(qindex);
											addquestion.setText(editquest);
											addchoice1.setText(editchoice1);
											addchoice2.setText(editchoice2);
											addchoice3.setText(editchoice3);
											addchoice4.setText(editchoice4);
											correctchoiceedit.setSelection(Integer.parseInt(editcorrectans) - 1);
										} else if(numQuestions == 0) {
											Bundle bundle = new Bundle();
											bundle.putInt("buttonstate", BACKBUTTON);
											Intent mIntent = new Intent();
											mIntent.putExtras(bundle);
											setResult(RESULT_OK, mIntent);
											finish();
										}
									}
								});
							}
						});

						/***********************************
						 * 
						 * Click Next to view question from database					
						 *****************************/
						next.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Moving from 0 to 1 of 3 shows both buttons; moving from 1 to 2
								// hides next, so qindex can't pass the last question by this
								// button.
								qindex ++;
								if(qindex < numQuestions - 1){
									next.setVisibility(View.VISIBLE);
									pre.setVisibility(View.VISIBLE);
								}
								if(qindex == numQuestions - 1){
									next.setVisibility(View.INVISIBLE);
									pre.setVisibility(View.VISIBLE);

								}
								if(qindex == 0 ){
									pre.setVisibility(View.INVISIBLE);

								}

								// Only fills the form when qindex names a real question.
								if(qindex != numQuestions){
									questionindex.setText((qindex + 1) + "of" +  numQuestions);
									getQuestions(qindex);
									addquestion.setText(editquest);
									addchoice1.setText(editchoice1);
									addchoice2.setText(editchoice2);
									addchoice3.setText(editchoice3);
									addchoice4.setText(editchoice4);
									// Reloads questionStruct after the form is filled, so later
									// moves read current database rows.
									fillQuestions(readcompidDB);
									correctchoiceedit.setSelection(Integer.parseInt(editcorrectans) - 1);
								}
								
							}
						});

						/***********************************
						 * 
						 * Click Back to view question from database
						 * 					
						 *****************************/
						pre.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								// qindex drops before the checks, so the visibility rules below
								// see the new position.
								qindex -- ;

								// With a single question the back button finishes the activity
								// instead of moving.
								if(numQuestions == 1){
									Bundle bundle = new Bundle();
									bundle.putInt("buttonstate", BACKBUTTON);
									Intent mIntent = new Intent();
									mIntent.putExtras(bundle);
									setResult(RESULT_OK, mIntent);
									finish();
									return;
								}
								

								// Going from 2 to 1 of 3 shows both buttons; going from 1 to 0
								// hides the back button.
								if(qindex < numQuestions - 1){
									next.setVisibility(View.VISIBLE);
									if(qindex == 0 ){
										pre.setVisibility(View.INVISIBLE);							
									} else {
										pre.setVisibility(View.VISIBLE);
									}


								}
								if(qindex == numQuestions - 1){
									next.setVisibility(View.INVISIBLE);
								}
								questionindex.setText((qindex + 1) + "of" +  numQuestions);
								getQuestions(qindex);
								addquestion.setText(editquest);
								addchoice1.setText(editchoice1);
								addchoice2.setText(editchoice2);
								addchoice3.setText(editchoice3);
								addchoice4.setText(editchoice4);
								fillQuestions(readcompidDB);
								correctchoiceedit.setSelection(Integer.parseInt(editcorrectans) - 1);

							}
						});
						
						/******
						 * 
						 * 
						 * save button on click listener
						 * 
						 */
						ImageView questsavebtn = (ImageView) addquestdialog.findViewById(R.id.questsavebtn);
						questsavebtn.setOnClickListener(new OnClickListener() {	
							// Questions are already written as they are added or edited, so saving
							// only closes the dialog and finishes the activity.
							@Override
							public void onClick(View v){
								addquestdialog.dismiss();
								Bundle bundle = new Bundle();
								bundle.putInt("buttonstate", BACKBUTTON);
								Intent mIntent = new Intent();
								mIntent.putExtras(bundle);
								setResult(RESULT_OK, mIntent);
								finish();
							}
						});
						
						

						Button viewpassagebtn = (Button) addquestdialog.findViewById(R.id.viewpassage);
						viewpassagebtn.setTypeface(tf);
						viewpassagebtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens PassageShow with the text and title as last saved.
								Intent passageintent = new Intent(AddEditComprehend.this,
										PassageShow.class);
								passageintent.putExtra("passage", passagecompre);
								passageintent.putExtra("topic", titlecompre);
								startActivity(passageintent);

							}
						});
						addquestdialog.show();	
					}
				});

				// Declining keeps the passage already stored and finishes the activity.
				dialogButtonNo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Bundle bundle = new Bundle();
						bundle.putInt("buttonstate", BACKBUTTON);
						Intent mIntent = new Intent();
						mIntent.putExtras(bundle);
						setResult(RESULT_OK, mIntent);
						finish();									
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * Creates the helper, then calls createDataBase before openDataBase; an IOException from
	 * either call is caught with no handling and execution continues.
	 */
	void dbSetup(){
		readcompHelper = new readcompHelper(this);
		try {
			readcompHelper.createDataBase();
			readcompHelper.openDataBase();	 	
		} catch (IOException e) {

		}
	}
	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		bundle.putInt("buttonstate", BACKBUTTON);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RESULT_OK, mIntent);
		finish();
		return;
	}
	
	/**
	 * The parameter shadows the field qindex; it must be a valid index into questionStruct, so
	 * fillQuestions must already have run for the current passage.
	 */
	void getQuestions(int qindex){
		editquest = questionStruct[qindex].getquestion();
		editchoice1 = questionStruct[qindex].getchoice1();
		editchoice2 = questionStruct[qindex].getchoice2();
		editchoice3 = questionStruct[qindex].getchoice3();
		editchoice4 = questionStruct[qindex].getchoice4();
		editcorrectans = questionStruct[qindex].getcorrectAnswer();
		Log.i("editcorrectans", editcorrectans);
	}

	/**
	 * Loads every question of one passage into questionStruct and returns how many there are.
	 * Columns 0 to 6 are id, question, four choices and correct answer, and the user answer
	 * starts at "0". An empty result gives an empty array and 0.
	 */
	public int fillQuestions(String readcompidDB){
		// The row count is read before the loop, so the array is sized exactly; moveToNext after
		// each row walks the cursor in step with i.
		Cursor questioncursor = readcompHelper.getQuestionsByReadcompID(readcompidDB);
		questioncursor.moveToFirst();
		int numQuestionsDB = questioncursor.getCount();
		questionStruct = new QuestionStructure[numQuestionsDB];
		for (int i = 0; i < numQuestionsDB; i++){
			String sysqid = questioncursor.getString(0);
			String question = questioncursor.getString(1);
			String choice1 = questioncursor.getString(2);
			String choice2 = questioncursor.getString(3);
			String choice3 = questioncursor.getString(4);
			String choice4 = questioncursor.getString(5);
			String correctAnswer = questioncursor.getString(6);
			Log.i("question", question);
			questionStruct[i] = new QuestionStructure();
			questionStruct[i].setquestionsID(sysqid);
			questionStruct[i].setquestion(question);
			questionStruct[i].setchoice1(choice1);
			questionStruct[i].setchoice2(choice2);
			questionStruct[i].setchoice3(choice3);
			questionStruct[i].setchoice4(choice4);
			questionStruct[i].setcorrectAnswer(correctAnswer);
			questionStruct[i].setuserAnswer("0");					
			questioncursor.moveToNext();
		}
		questioncursor.close();
		return numQuestionsDB;
	}
	
	

	/**
	 * Keeps the chosen item ("1" to "4") as the answer to save; getQuestions also sets
	 * editcorrectans directly, so the value matches the shown question either way.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		correctchoiceedit.setSelection(position);
		editcorrectans = (String) correctchoiceedit.getSelectedItem();
	}

	 
	/**
	 * Parses the spinner string as an int; a non-numeric value throws NumberFormatException.
	 */
	public int spinnerselecetion(String value){
		return Integer.parseInt(value);
	}
		


	/**
	 * Nothing to do when the spinner loses its selection: editcorrectans keeps its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
