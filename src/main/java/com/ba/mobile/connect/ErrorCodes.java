/*
 * Holds MOB-prefixed string codes for booking-retrieval and passenger-lookup error conditions.
 */
package com.ba.mobile.connect;

public class ErrorCodes {

	public static final String ERROR_MOB_BOOKING_NOT_FOUND = "MOB100";
	public static final String ERROR_MOB_RETRIEVE_BOOKING = "MOB101";
	public static final String ERROR_MOB_EC_NUMBER_PRESENT = "MOB102";

	public static final String ERROR_MOB_PAX_NOT_FOUND = "MOB103";
	public static final String ERROR_MOB_PAX_NOT_UNIQUE = "MOB104";
	
}
