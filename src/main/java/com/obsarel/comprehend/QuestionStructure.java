/*
 * Holds one multiple-choice question as plain Strings, each written through its setter and read
 * back through the matching getter. No value is checked or converted, so a field that was never
 * set stays null.
 */
package com.obsarel.comprehend;

/**
 * One question of a passage: its id, text, four choices, the correct answer label and the
 * user's answer.
 */
public class QuestionStructure {
	/**
	 * The fields are package-private, so other classes in this package can read and write them
	 * directly and bypass the accessors.
	 */
	String questionID;
	String question;
	String choice1;
	String choice2;
	String choice3;
	String choice4;
	/**
	 * Kept exactly as stored; nothing here checks that it names one of the four choices.
	 */
	String correctAnswer;
	String userAnswer;

	public String getquestionID() {
		return questionID;
	}
	public String getquestion() {
		return question;
	}
	public String getchoice1() {
		return choice1;
	}
	public String getchoice2() {
		return choice2;
	}
	public String getchoice3() {
		return choice3;
	}
	public String getchoice4() {
		return choice4;
	}
	public String getcorrectAnswer() {
		return correctAnswer;
	}
	public void setquestionsID(String questionID)
	{
		this.questionID=questionID;
	}
	public void setquestion(String question)
	{
		this.question=question;
	}
	public void setchoice1(String choice1)
	{
		this.choice1=choice1;
	}
	public void setchoice2(String choice2)
	{
		this.choice2=choice2;
	}
	public void setchoice3(String choice3)
	{
		this.choice3=choice3;
	}
	public void setchoice4(String choice4)
	{
		this.choice4=choice4;
	}
	public void setcorrectAnswer(String correctAnswer)
	{
		this.correctAnswer=correctAnswer;
	}
	public void setuserAnswer(String userAnswer)
	{
		this.userAnswer=userAnswer;
	}
}
