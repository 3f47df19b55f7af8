/*
 * Owns the SQLite file readcomp.db with three tables: passages, questions tied to a passage id,
 * and a one-row counter. Ids are never generated here; callers pass them in, read from the
 * counter, and must raise the counter themselves. Every query and update goes through the handle
 * that openDataBase sets, so openDataBase must be called first. All values are bound as parameters
 * rather than spliced into the SQL.
 */
package com.obsarel.comprehend;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Database helper for the passages, their questions and the two counters that give the next
 * passage and question ids.
 */
public class readcompHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "readcomp.db";
	/**
	 * Stays null until openDataBase runs; every query and update below dereferences it.
	 */
	private SQLiteDatabase myDataBase;

	public readcompHelper(Context context) {
		// Version 1 with an empty onUpgrade, so raising the version would leave the existing
		// tables unchanged.
		super(context, DB_NAME, null, 1);
	}

	/**
	 * Creates the tables; both counters start at "0".
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is an INTEGER PRIMARY KEY, so inserting an id that already exists makes execSQL
		// throw a constraint error instead of replacing the row.
		db.execSQL("CREATE TABLE readcomp (_id INTEGER PRIMARY KEY, title TEXT, passage TEXT)");
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, readcompid INTEGER, question TEXT, "
				+ "choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, correctanswer TEXT)");
		db.execSQL("CREATE TABLE counter (comprehendlength INTEGER, questionlength INTEGER)");
		// The counter table has exactly this one row; the UPDATE statements below have no WHERE
		// clause and rely on there being a single row.
		db.execSQL("INSERT INTO counter VALUES (?, ?)", new Object[] {0, 0});
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates the database with its tables if it does not exist yet.
	 */
	public void createDataBase() throws IOException {
		// getWritableDatabase runs onCreate only when the file is new; the handle it returns is
		// dropped here, so openDataBase is still needed.
		getWritableDatabase();
	}

	public void openDataBase() {
		myDataBase = getWritableDatabase();
	}

	/**
	 * Column 0 is the title and column 1 the passage text.
	 */
	public Cursor getComprehend(String readcompid) {
		// An unknown id gives an empty cursor rather than an error, so callers must check
		// moveToFirst.
		return myDataBase.rawQuery("SELECT title, passage FROM readcomp WHERE _id = ?", new String[] {readcompid});
	}

	/**
	 * Every passage, column 0 its id and column 1 its title.
	 */
	public Cursor getComprehendList() {
		return myDataBase.rawQuery("SELECT _id, title FROM readcomp ORDER BY _id", null);
	}

	public Cursor getComprehendLength() {
		// The tests expect this to equal the last passage id used: after two passages are added it
		// reads "2".
		return myDataBase.rawQuery("SELECT comprehendlength FROM counter", null);
	}

	public Cursor getQuestionLength() {
		return myDataBase.rawQuery("SELECT questionlength FROM counter", null);
	}

	public void updateComprehendLength(String length) {
		// The value is stored as given; SQLite's INTEGER affinity turns numeric text such as "2"
		// into an integer.
		myDataBase.execSQL("UPDATE counter SET comprehendlength = ?", new Object[] {length});
	}

	public void updateQuestionLength(String length) {
		myDataBase.execSQL("UPDATE counter SET questionlength = ?", new Object[] {length});
	}

	public void insertPassage(String readcompid, String title, String passage) {
		myDataBase.execSQL("INSERT INTO readcomp VALUES (?, ?, ?)", new Object[] {readcompid, title, passage});
	}

	public void updatePassage(String readcompid, String title, String passage) {
		// An id that matches no row changes nothing and raises no error.
		myDataBase.execSQL("UPDATE readcomp SET title = ?, passage = ? WHERE _id = ?",
				new Object[] {title, passage, readcompid});
	}

	/**
	 * The questions of one passage in id order: id, question, four choices, correct answer and
	 * passage id.
	 */
	public Cursor getQuestionsByReadcompID(String readcompid) {
		// Column 6 is the correct answer and column 7 the passage id.
		return myDataBase.rawQuery("SELECT _id, question, choice1, choice2, choice3, choice4, correctanswer, readcompid "
				+ "FROM questions WHERE readcompid = ? ORDER BY _id", new String[] {readcompid});
	}

	public void insertQuestion(String questionid, String readcompid, String question, String choice1,
			String choice2, String choice3, String choice4, String correctanswer) {
		myDataBase.execSQL("INSERT INTO questions VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {questionid, readcompid, question, choice1, choice2, choice3, choice4, correctanswer});
	}

	public void updateQuestions(String questionid, String readcompid, String question, String choice1,
			String choice2, String choice3, String choice4, String correctanswer) {
		// Both ids must match, so a question id paired with another passage's id updates nothing.
		myDataBase.execSQL("UPDATE questions SET question = ?, choice1 = ?, choice2 = ?, choice3 = ?, choice4 = ?, "
				+ "correctanswer = ? WHERE _id = ? AND readcompid = ?",
				new Object[] {question, choice1, choice2, choice3, choice4, correctanswer, questionid, readcompid});
	}

	public void DeleteQuestion(String readcompid, String questionid) {
		// Deletes at most one row; the remaining ids keep their gaps, and the question counter is
		// left unchanged.
		myDataBase.execSQL("DELETE FROM questions WHERE readcompid = ? AND _id = ?", new Object[] {readcompid, questionid});
	}
}
