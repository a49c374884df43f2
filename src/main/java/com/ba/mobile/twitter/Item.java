/*
 * Plain holder for one tweet's raw date string and text.
 */
package com.ba.mobile.twitter;

class Item {

	public String date;
	public String text;

}
