/*
 * Holds a category id paired with its topic text. The no-argument constructor sets both fields to
 * a single space rather than leaving them null.
 */
package com.obsarel.comprehend;

public class CategoryStructure {
	String cat_topic;
	String cat_id;

	/**
	 * The id comes first and the topic second, which is the reverse of the field order.
	 */
	public CategoryStructure(String cat_id, String cat_topic) {

		this.cat_topic = cat_topic;
		this.cat_id = cat_id;

	}

	public CategoryStructure() {

		this.cat_topic = " ";
		this.cat_id = " ";
	}

	public String getcat_id() {
		return cat_id;
	}
	public String getcat_topic() {
		return cat_topic;

	}
	public void setcat_id(String cat_id)
	{
		this.cat_id=cat_id;
	}
	public void setcat_topic(String cat_topic)
	{
		this.cat_topic=cat_topic;
	}
			
}
