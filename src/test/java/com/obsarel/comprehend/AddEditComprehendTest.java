/*
 * Drives AddEditComprehend end to end under Robolectric. Each test starts the activity as
 * PassageList does, through the add button or a long press, works through the dialogs it opens,
 * and then checks the rows through a fresh readcompHelper. Every click idles the main looper so
 * that posted work settles. Dialog views are always looked up in the latest dialog, so which
 * dialog is on top matters. Tests expect ids to start at 1, so each relies on an empty database.
 */
package com.obsarel.comprehend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddEditComprehendTest {

	/**
	 * Idles the main looper after the click so that handlers, dialogs and toasts posted by it
	 * exist before the next assertion.
	 */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Always the most recently shown dialog; once a confirmation opens on top, views of the dialog
	 * beneath must be read through a saved Dialog reference.
	 */
	static View dialogView(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	static String text(int id) {
		return ((TextView) dialogView(id)).getText().toString();
	}

	static String toastText() {
		// Assumes the toast's view is a ViewGroup whose first child is the text.
		return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
	}

	static void type(int id, String text) {
		((EditText) dialogView(id)).setText(text);
	}

	/** Fills the question form and picks the answer label in the spinner. */
	static void fillQuestion(String question, int answerPosition) {
		type(R.id.addquestion, question);
		for (int choice : new int[] {R.id.addchoice1, R.id.addchoice2, R.id.addchoice3, R.id.addchoice4}) {
			type(choice, question + " choice");
		}
		((Spinner) dialogView(R.id.correctchoice)).setSelection(answerPosition);
		// Lets the spinner's posted selection callback run before the next click reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts AddEditComprehend with the intent the launcher started. */
	static AddEditComprehend started(PassageList launcher) {
		// Uses the intent PassageList actually started, so extras such as action and readcompid
		// reach the activity exactly as in the app.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AddEditComprehend.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AddEditComprehend.class, intent).setup().get();
	}

	static AddEditComprehend savePassage(PassageList launcher, String title, String passage) {
		click(launcher.findViewById(R.id.addbtn));
		AddEditComprehend activity = started(launcher);
		((EditText) activity.findViewById(R.id.compretitle)).setText(title);
		((EditText) activity.findViewById(R.id.comprepassage)).setText(passage);
		click(activity.findViewById(R.id.savebtn));
		// Saving always opens a confirmation dialog; its text says "add" for a new passage and
		// "edit" when editing.
		assertEquals("Would you like to add questions", text(R.id.showviewtext));
		return activity;
	}

	static void assertBackButtonResult(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Every exit from AddEditComprehend and Help is expected to give RESULT_OK with
		// buttonstate 5; a missing extra reads as 0 and fails.
		assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("buttonstate", 0));
	}

	static void returnTo(PassageList launcher, Activity activity) {
		// Hands the finished activity's result to the launcher, which runs onActivityResult and
		// reloads the list.
		shadowOf(launcher).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
				shadowOf(activity).getResultIntent());
	}

	static readcompHelper database() throws Exception {
		// A separate helper on the same readcomp.db file, used to check what the activity wrote.
		readcompHelper helper = new readcompHelper(RuntimeEnvironment.getApplication());
		helper.createDataBase();
		helper.openDataBase();
		return helper;
	}

	/** Each row as "id readcompid question answer". */
	static String questions(String readcompid) throws Exception {
		Cursor cursor = database().getQuestionsByReadcompID(readcompid);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			// For example, question 1 of passage 1 with the text "Where is it" and answer "3"
			// gives "1 1 Where is it 3;".
			rows.append(cursor.getString(0) + " " + cursor.getString(7) + " " + cursor.getString(1) + " "
					+ cursor.getString(6) + ";");
		}
		return rows.toString();
	}

	@Test
	public void addPassagesWithoutQuestions() throws Exception {
		PassageList launcher = PassageListTest.launch();
		AddEditComprehend first = savePassage(launcher, "The Nile", "A long river.");
		// Declining questions finishes the activity; the new row shows only once returnTo has fed
		// the result back.
		click(dialogView(R.id.dialogButtonNotOK));
		assertBackButtonResult(first);
		returnTo(launcher, first);
		assertEquals("The Nile", PassageListTest.row(launcher, 0));

		AddEditComprehend second = savePassage(launcher, "Mount Everest", "A high mountain.");
		click(dialogView(R.id.dialogButtonNotOK));
		returnTo(launcher, second);
		assertEquals("Mount Everest", PassageListTest.row(launcher, 1));
		// The second passage got id "2" and the counter reads "2": both go up by one per added
		// passage.
		Cursor passage = database().getComprehend("2");
		assertTrue(passage.moveToFirst());
		assertEquals("A high mountain.", passage.getString(1));
		Cursor counter = database().getComprehendLength();
		counter.moveToFirst();
		assertEquals("2", counter.getString(0));
	}

	@Test
	public void addPassageWithTwoQuestions() throws Exception {
		PassageList launcher = PassageListTest.launch();
		AddEditComprehend activity = savePassage(launcher, "The Nile", "A long river.");
		click(dialogView(R.id.dialogButtonOK));
		// Accepting opens the question form in add mode, with only the add button visible.
		assertEquals(View.VISIBLE, dialogView(R.id.questaddbtn).getVisibility());
		assertEquals(View.INVISIBLE, dialogView(R.id.questeditbtn).getVisibility());
		assertEquals(View.INVISIBLE, dialogView(R.id.nxtbtn).getVisibility());

		fillQuestion("Where is it", 2);
		click(dialogView(R.id.questaddbtn));
		assertEquals("", text(R.id.addquestion));
		assertEquals("", text(R.id.addchoice4));
		// After each add the form clears and the spinner goes back to position 0.
		assertEquals(0, ((Spinner) dialogView(R.id.correctchoice)).getSelectedItemPosition());
		fillQuestion("How long is it", 0);
		click(dialogView(R.id.questaddbtn));

		// Spinner position p is stored as answer label p+1: position 2 became "3" and position 0
		// became "1". Question ids 1 and 2 follow the question counter, which now reads "2".
		assertEquals("1 1 Where is it 3;2 1 How long is it 1;", questions("1"));
		Cursor counter = database().getQuestionLength();
		counter.moveToFirst();
		assertEquals("2", counter.getString(0));

		click(dialogView(R.id.questsavebtn));
		assertBackButtonResult(activity);
	}

	@Test
	public void backEndsWithButtonState() throws Exception {
		PassageList launcher = PassageListTest.launch();
		click(launcher.findViewById(R.id.addbtn));
		AddEditComprehend activity = started(launcher);
		// Back pressed before any save still sets the result.
		activity.onBackPressed();
		assertBackButtonResult(activity);
	}

	/** Stores passage 1 with the given questions, then opens it from the launcher's long press. */
	static AddEditComprehend editPassage(String... questions) throws Exception {
		readcompHelper helper = database();
		// The stored <br> is expected to appear as a newline both in the edit field and in
		// PassageShow.
		helper.insertPassage("1", "The Nile", "A long<br>river.");
		helper.updateComprehendLength("1");
		for (int i = 0; i < questions.length; i++) {
			String id = Integer.toString(i + 1);
			// Keeps the counters in step with the ids. Question i+1 gets choices a, b, c and d
			// followed by its id, and answer label 4-i, so Q1 has "4", Q2 "3" and Q3 "2".
			helper.insertQuestion(id, "1", questions[i], "a" + id, "b" + id, "c" + id, "d" + id, Integer.toString(4 - i));
			helper.updateQuestionLength(id);
		}
		PassageList launcher = PassageListTest.launch();
		ListView list = (ListView) launcher.findViewById(R.id.passagelist);
		// Calls the long-press listener directly at position 0 with a null view; PassageList's
		// listener uses only the position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		return started(launcher);
	}

	static void assertShown(String index, String question, String choice1, int answerPosition) {
		assertEquals(index, text(R.id.questionindex));
		assertEquals(question, text(R.id.addquestion));
		assertEquals(choice1, text(R.id.addchoice1));
		assertEquals(answerPosition, ((Spinner) dialogView(R.id.correctchoice)).getSelectedItemPosition());
	}

	@Test
	public void editPassageAndStepThroughQuestions() throws Exception {
		AddEditComprehend activity = editPassage("Q1", "Q2", "Q3");
		EditText title = (EditText) activity.findViewById(R.id.compretitle);
		assertEquals("The Nile", title.getText().toString());
		assertEquals("A long\nriver.", ((EditText) activity.findViewById(R.id.comprepassage)).getText().toString());
		title.setText("The river Nile");
		// In edit mode, saving writes the passage at once, before the question dialog is answered.
		click(activity.findViewById(R.id.savebtn));
		Cursor passage = database().getComprehend("1");
		passage.moveToFirst();
		assertEquals("The river Nile", passage.getString(0));
		assertEquals("Would you like to edit questions", text(R.id.showviewtext));

		click(dialogView(R.id.dialogButtonOK));
		// Expects the title as it was when editing began, not the saved one.
		assertEquals("The Nile", text(R.id.editpassagetopic));
		// The first index reads "1 of 3" with spaces and later ones read "2of3"; both formats are
		// pinned. Label "4" appears as spinner position 3.
		assertShown("1 of 3", "Q1", "a1", 3);
		assertEquals(View.INVISIBLE, dialogView(R.id.prebtn).getVisibility());
		assertEquals(View.VISIBLE, dialogView(R.id.nxtbtn).getVisibility());
		click(dialogView(R.id.nxtbtn));
		assertShown("2of3", "Q2", "a2", 2);
		click(dialogView(R.id.nxtbtn));
		assertShown("3of3", "Q3", "a3", 1);
		assertEquals(View.INVISIBLE, dialogView(R.id.nxtbtn).getVisibility());
		click(dialogView(R.id.prebtn));
		assertShown("2of3", "Q2", "a2", 2);

		click(dialogView(R.id.viewpassage));
		Intent show = shadowOf(activity).getNextStartedActivity();
		PassageShow shown = Robolectric.buildActivity(PassageShow.class, show).setup().get();
		assertEquals("The river Nile", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		// PassageShow receives the saved title, so the intent carries the updated passage.
		assertEquals("A long\nriver.", ((TextView) shown.findViewById(R.id.passage)).getText().toString());
	}

	@Test
	public void editAndDeleteQuestions() throws Exception {
		AddEditComprehend activity = editPassage("Q1", "Q2");
		click(activity.findViewById(R.id.savebtn));
		click(dialogView(R.id.dialogButtonOK));
		// Kept because the delete confirmation becomes the latest dialog.
		Dialog questions = ShadowDialog.getLatestDialog();
		click(dialogView(R.id.nxtbtn));
		fillQuestion("Q2 changed", 0);
		click(dialogView(R.id.questeditbtn));
		// Editing saves at once and toasts "Saved"; only question 2 changes, with position 0
		// stored as "1".
		assertEquals("Saved", toastText());
		assertEquals("1 1 Q1 4;2 1 Q2 changed 1;", questions("1"));

		click(dialogView(R.id.editdelete));
		assertEquals("Are you sure want to delete ?", text(R.id.showviewtext));
		click(dialogView(R.id.dialogButtonNotOK));
		assertEquals("1 1 Q1 4;2 1 Q2 changed 1;", questions("1"));
		click(questions.findViewById(R.id.editdelete));
		click(dialogView(R.id.dialogButtonOK));
		assertEquals("1 1 Q1 4;", questions("1"));
		// After question 2 is deleted, the form moves to the remaining question and renumbers to
		// "1of1".
		assertEquals("1of1", ((TextView) questions.findViewById(R.id.questionindex)).getText().toString());
		assertEquals(View.INVISIBLE, questions.findViewById(R.id.prebtn).getVisibility());
		assertEquals("Q1", ((TextView) questions.findViewById(R.id.addquestion)).getText().toString());
		assertFalse(activity.isFinishing());

		click(questions.findViewById(R.id.editdelete));
		click(dialogView(R.id.dialogButtonOK));
		assertEquals("", questions("1"));
		// Deleting the last question finishes the activity with the back-button result.
		assertBackButtonResult(activity);
	}

	@Test
	public void addQuestionsToPassageWithoutQuestions() throws Exception {
		AddEditComprehend activity = editPassage();
		click(activity.findViewById(R.id.savebtn));
		click(dialogView(R.id.dialogButtonOK));
		assertEquals(View.VISIBLE, dialogView(R.id.questaddbtn).getVisibility());
		assertEquals(View.INVISIBLE, dialogView(R.id.questeditbtn).getVisibility());
		assertEquals(View.INVISIBLE, dialogView(R.id.editdelete).getVisibility());
		// With no questions, the edit form falls back to add mode, hides edit and delete, and
		// shows this prompt.
		assertEquals("No questions. Please add some questions.", toastText());
		fillQuestion("New", 1);
		click(dialogView(R.id.questaddbtn));
		// Gets id 1 because the question counter was never raised from 0.
		assertEquals("1 1 New 2;", questions("1"));
	}

	@Test
	public void addIconClearsFormForNewQuestion() throws Exception {
		AddEditComprehend activity = editPassage("Q1");
		click(activity.findViewById(R.id.savebtn));
		click(dialogView(R.id.dialogButtonOK));
		// The add icon switches the edit form to add mode with empty fields.
		click(dialogView(R.id.editadd));
		assertEquals("", text(R.id.addquestion));
		assertEquals(View.VISIBLE, dialogView(R.id.questaddbtn).getVisibility());
		fillQuestion("Q2", 2);
		click(dialogView(R.id.questaddbtn));
		// The new question takes id 2, one past the counter of "1" that editPassage set.
		assertEquals("1 1 Q1 4;2 1 Q2 3;", questions("1"));
	}
}
