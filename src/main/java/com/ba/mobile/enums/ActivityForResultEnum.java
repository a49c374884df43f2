package com.ba.mobile.enums;

/**
 * This Enum class contains possible numerical values of the Integer result IDs. 
 * 		The IDs are used for "startActivityForResult" and "onActivityResult" methods.
 * When calling "startActivityForResult", the ID is passed as the second parameter.
 * When returning from Activity and the "onActivityResult" is called, the ID is passed as the first parameter.
 * This way we can be sure that method was called from the correct Activity.
 * 
 * All IDs should be > 0.
 * 
 *  */
public enum ActivityForResultEnum
{
	/**
	 * CHOOSE_AIRPORT_RTAD_BY_ROUTE_FROM 
	 * - ID is used for the activity choose airport from for rtad_by_route feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_AIRPORT_RTAD_BY_ROUTE_FROM(1),
	
	/**
	 * CHOOSE_AIRPORT_RTAD_BY_ROUTE_TO 
	 * - ID is used for the activity choose airport to for rtad_by_route feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_AIRPORT_RTAD_BY_ROUTE_TO(2),
	
	/**
	 * CHOOSE_AIRPORT_RTAD_BY_AIRPORT 
	 * - ID is used for the activity choose airport for rtad_by_airport feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_AIRPORT_RTAD_BY_AIRPORT(3),
	
	/**
	 * CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM
	 * - ID is used for the activity choose airport from for book_a_flight feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM(4),
	
	/**
	 * CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO
	 * - ID is used for the activity choose airport to for book_a_flight feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO(5),
	
	/**
	 * CHOOSE_DATES_BOOK_A_FLIGHT
	 * - ID is used for the activity choose from date and to date for book_a_flight feature
	 * */
	@SuppressWarnings("javadoc")
	CHOOSE_DATES_BOOK_A_FLIGHT(6),
	
	/**
	 * VIEW_BOARDING_PASS
	 * - ID is used for calling VIEW_BOARDING_PASS activity feature
	 * */
	@SuppressWarnings("javadoc")
	VIEW_BOARDING_PASS(8),
	
	/**
	 * LOWEST_PRICE_FILTER_SELECT
	 * - ID is used for calling Segmented filter to select Region/Country/City
	 * */
	LOWEST_PRICE_FILTER_SELECT(9),
	
	/**
	 * LOWEST_PRICE_PER_MONTH
	 * - ID is used for calling LP per month activity
	 * */
	LOWEST_PRICE_PER_MONTH(10),
	
	/**
	 * APP_INFO_CALENDAR_PERMISSION
	 * - ID is used for checking calendar permissions
	 */
	@SuppressWarnings("javadoc")
	APP_INFO_CALENDAR_PERMISSION(16),

	/**
	 * SOLP_CHALLENGE, CARD_SCAN_REQUEST
	 * - IDs used by the older booking flow's payment screen for the card issuer's 3-D Secure page
	 * and the card scan
	 * */
	SOLP_CHALLENGE(17),
	CARD_SCAN_REQUEST(18);
	;
	
	// Enum member that holds the value of the ID :
	public int id;
	
	/**
	 * Each constant carries an explicit id, so reordering or inserting constants does not change
	 * the request codes; the ordinal is never used here.
	 */
	private ActivityForResultEnum(int id)
	{
		// This value is sent as the request code and compared with the one returned to
		// onActivityResult, so each id must stay positive and distinct from every other constant's
		// id.
		this.id = id;
	}
}
