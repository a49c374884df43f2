/*
 * Gathers values shared across the app: storage file names, login form labels, bundle keys for the
 * flight search and booking screens, check-in window states, date formats, tier names and flight
 * status strings. Most are final constants, but a few public static fields are plain mutable state
 * that screens read and write to pass flags between each other.
 */
package com.ba.mobile.data;

import java.text.SimpleDateFormat;

public class Constants {

    public static String LOGIN_DETAILS_FILE = "logindetails.xml";
    public static String FAVOURITES_FILE = "favourites.xml";
    /**
     * Starts at zero and is only meaningful once some code assigns the measured width.
     */
    public static int DEVICE_WIDTH = 0;
    /**
     * Package-private, so only classes in this package can read or set this flag.
     */
    static boolean doUpdateCheckFromLaunchActivity = false;
    public static boolean isFromMoreLoginChoice = false;
    public static boolean flagState = false;
    public static String CLIENT_IDENTIFIER = "Android";
    public static String REQUIRED = "Required";
    public static String PASSWORD_LABEL = "PIN / Password";
    public static String USERNAME_LABEL = "Executive club number / Username";

    public static final String KEY_DEPARTURE_DAY     = "DepartureDay";
    public static final String KEY_DEPARTURE_MONTH   = "DepartureMonth";
    public static final String KEY_DEPARTURE_YEAR    = "DepartureYear";
    public static final String KEY_DEPARTURE_DATE    = "DepartureDate";
    public static final String KEY_RETURN_DAY        = "ReturnDay";
    public static final String KEY_RETURN_MONTH      = "ReturnMonth";
    public static final String KEY_RETURN_YEAR       = "ReturnYear";
    public static final String KEY_RETURN_DATE       = "ReturnDate";
    public static final String KEY_NUM_ADULTS        = "NumAdults";
    public static final String KEY_NUM_CHILDREN      = "NumChildren";
    public static final String KEY_NUM_INFANTS       = "NumInfants";
    public static final String KEY_RETURN_TRIP       = "ReturnTrip";
    public static final String KEY_CLASS             = "Class";
    public static final String KEY_RETURN_BUTTON_ID  = "ReturnButtonID";
    public static final String KEY_TICKET_TYPE       = "TicketType";

    public static final String KEY_OLCI_OPEN = "OLCI_OPEN";
    public static final String KEY_OLCI_CLOSED = "OLCI_CLOSED";
    public static final String KEY_BEFORE_OLCI_WINDOW = "BEFORE_OLCI_WINDOW";

    public static final String KEY_BOOK_FLIGHTS = "Book Flights";
    public static final String BOOK_FLIGHTS_DEPARTURE_DATE = "Book Flights departure date";
    public static final String BOOK_FLIGHTS_SELECTED_AIRPORT = "Book Flights selected airport";
    public static final String BOOK_FLIGHTS_SELECTED_DATE = "Book Flights selected date";

    /**
     * Both formatters use the default locale, so month abbreviations follow the device language. A
     * SimpleDateFormat keeps parse state, so one shared instance must not be used by several
     * threads at once.
     */
    public static final SimpleDateFormat DATE_FORMAT_MONTH_CODE = new SimpleDateFormat("MMM");
    public final static String DATE_FORMAT_STRING_DDMMYY = "dd/MM/yy";
    /**
     * Built from the pattern string above so the pattern text and the formatter stay in step; it
     * produces a two-digit day, month and year separated by slashes.
     */
    public final static SimpleDateFormat DATE_FORMAT_DDMMYY = new SimpleDateFormat(DATE_FORMAT_STRING_DDMMYY);

    /**
     * These use the same text as the tier names in the authentication constants, so either set
     * matches the same tier values.
     */
    public final static String BLUE_PROG = "Blue";
    public final static String BRONZE_PROG = "Bronze";
    public final static String SILVER_PROG = "Silver";
    public final static String GOLD_PROG = "Gold";
    public final static String PREMIER_PROG = "Premier";

    public final static int DEFAULT_BOOKING_RETENTION_DAYS = 7;

    public final static String OTSTATUS_EARLY     = "Early";
    public final static String OTSTATUS_ON_TIME   = "OnTime";
    public final static String OTSTATUS_DELAYED   = "Delayed";
    public final static String OTSTATUS_CANCELLED = "Cancelled";

    public static final int DELAY_TIME = 3000;

    public static final int DEFAULT_PIN_REENTRY_TIME = 2419200;

}
