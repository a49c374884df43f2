/*
 * Shared constants for the com.ba.mobile package: programme names, on-time status strings,
 * check-in window keys, storage file names and login labels. Some fields are deliberately
 * non-final, so any class can reassign them at run time as shared mutable state.
 */
package com.ba.mobile;

public class Constants {
	
	public static final String BLUE_PROG = "Blue";
	public static final String GOLD_PROG = "Gold";
	public static final String SILVER_PROG = "Silver";
	public static final String BRONZE_PROG = "Bronze";
	public static final String PREMIER_PROG = "Premier";
	
	
	public static final String OTSTATUS_ON_TIME = "OnTime";
	public static final String OTSTATUS_EARLY = "Early";
	public static final String OTSTATUS_DELAYED = "Delayed";
	public static final String OTSTATUS_CANCELLED = "Cancelled"; 
	
	public final static String KEY_OLCI_OPEN = "OLCI_OPEN";
	public final static String KEY_OLCI_CLOSED = "OLCI_CLOSED";
	public final static String KEY_BEFORE_OLCI_WINDOW = "BEFORE_OLCI_WINDOW";
	
	public static final int DEFAULT_BOOKING_RETENTION_DAYS = 7;
	
	public static  String LOGIN_DETAILS_FILE = "logindetails.xml";
	public static  String FAVOURITES_FILE = "favourites.xml";
	
	/**
	 * Non-final and starts at zero, so readers get 0 until some code assigns a width.
	 */
	public static int DEVICE_WIDTH = 0;
	/**
	 * Package-private, so only classes in com.ba.mobile can read or set this flag.
	 */
	static boolean doUpdateCheckFromLaunchActivity = false;
	
	public static boolean isFromMoreLoginChoice = false;
	
	public static boolean flagState = false;
	
	
	/**
	 * Evaluates to 2,419,200, which is four weeks counted in seconds (60 × 60 × 24 × 7 × 4).
	 */
	public static final int DEFAULT_PIN_REENTRY_TIME = 60 * 60 * 24 * 7 * 4;  // 4 weeks
	
	
	
	public static String CLIENT_IDENTIFIER = "Android";
	
	public static String REQUIRED = "Required";
	public static String PASSWORD_LABEL = "PIN / Password";
	public static String USERNAME_LABEL = "Executive club number / Username";
	
	
	

}
