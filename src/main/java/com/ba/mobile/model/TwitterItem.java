/*
 * Holds a date string and a text string as public fields.
 */
package com.ba.mobile.model;

public class TwitterItem {
	
	public String date;
	public String text;
}
