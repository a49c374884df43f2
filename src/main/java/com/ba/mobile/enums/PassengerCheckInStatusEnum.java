package com.ba.mobile.enums;

/**
 * Status of an individual passenger
 */
public enum PassengerCheckInStatusEnum 
{
	
	/**
	 * The journey can be checked in
	 */
	NOT_CHECKED_IN,
	
	/**
	 * The passenger has checked in but not yet issued a
	 * boarding pass
	 */
	CHECKED_IN_NO_BOARDING_PASS,
	
	/**
	 * Don’t display as a boarding pass
	 */
	BOARDING_PASS_INELIGIBLE,
	
	/**
 	 * The boarding pass has been issued but the user 
	 * hasn’t add to gallery
	 */
	BOARDING_PASS_ISSUED,
	
	/**
 	 * The boarding pass has been issued and 
	 * saved the boarding pass in the gallery.
	 */
	BOARDING_PASS_SAVED,
	
	/**
	 * The Check-In is closed.
	 */
	CHECKIN_CLOSED
}
