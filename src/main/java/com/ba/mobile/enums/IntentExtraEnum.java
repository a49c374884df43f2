package com.ba.mobile.enums;

/**
 * Each key is the string used as the extra's name in an Intent. Keys are matched exactly and
 * case-sensitively, and two constants with the same key would overwrite each other in one Intent,
 * so every key must be unique. Changing a key string stops extras written under the old one from
 * being read.
 */
public enum IntentExtraEnum {
	
	/* General Keys  */
	/** 
	 * This Key is for the current enum that is used by MobileWeb
	 */
	MOBILE_WEB_ENUM_ID("MobileWebEnumId"),
	/** 
	 * This Key is for the url parameter string used by MobileWeb
	 */
	MOBILE_WEB_ENUM_URL_PARAMETER_STRING("MobileWebEnumUrlParameterString"),
	/**
	 * These Keys are for the form body and the request headers of a page MobileWeb opens by POST
	 */
	MOBILE_WEB_ENUM_URL_POST_PARAMETERS("MobileWebEnumUrlPostParameters"),
	MOBILE_WEB_ENUM_HTTP_HEADERS("MobileWebEnumHttpHeaders"),
	
	/**
	 * Collect airport detail
	 */
	AIRPORT("Airport"),

	/**
	 * Whether the user qualifies for the lounge wifi password
	 */
	AIRPORT_QUALIFY_FOR_WIFI("AirportQualifyForWifi"),
		
	/**
	 * Collect location search performed by user
	 */
	LOCATION("Location"),
	
	/**
	 * Collect all location types list
	 */
	ALL_LOCATION_TYPES("AllLocationTypes"),
	
	/**
	 * Collect locations list
	 */
	LOCATIONS("Locations"),
	
	/** 
	 * This Key is for the current location type enum
	 */
	LOCATION_TYPE("LocationType"),
	
	/**
	 * Collect city detail
	 */
	CITY("City"),
	
	/**
	 * Collect airport for book a flight
	 */
	AIRPORT_FOR_BOOK_FLIGHT("AirportForBookFlight"),

	/** The airport picker lists only the lowest-price calendar's cities. */
	LPPY_AVAILABLE_AIRPORTS("LppyAvailableAirports"),
	
	/* RTAD Keys */
	/** 
	 * This Key is for the index of selected RTAD list item
	 */
	RTAD_LIST_INDEX("RtadListIndex"),
	/** 
	 * This Key is for the currently tracked flight
	 */
	TRACKED_FLIGHT("TrackedFlight"),
	/** 
	 * This Key is for the currently tracked flight number
	 */
	TRACKED_FLIGHT_NUMBER("TrackedFlightNumber"),
	/** 
	 * This Key is for the currently tracked flight's departure date
	 */
	TRACKED_FLIGHT_DEP_DATE("TrackedFlightDepDate"),
	/** 
	 * This Key is for the array of tracked flights
	 */
	TRACKED_FLIGHTS("TrackedFlights"),
	
	/* Calendar Keys */
	/** 
	 * This Key is for the boolean value showing whether
	 * 		selected date is on inbound date picker or not
	 */
	CALENDAR_IS_RETURN("CalendarIsReturn"),
	/** 
	 * This Key is for the outbound date value
	 */
	OUTBOUND_DATE("OutboundDate"),
	/** 
	 * This Key is for the inbound date value
	 */
	INBOUND_DATE("InboundDate"),
	/** 
	 * This Key is for the DateFrom value
	 */
	DATE_FROM("DateFrom"),	
	/** 
	 * This Key is for the FlightId
	 */
	FLIGHT_ID("FlightId"),
	
	/* Boarding Pass Keys */
	/** 
	 * Booking reference passed to Boarding pass
	 */
	BOOKING_REFERENCE("BookingRef"),
	UPGRADE_FROM_HOME("UpgradeFromHome"),
	UPGRADE_POSITION_SELECTED("UpgradePositionSelected"),
	UPGRADE_SELECTED_SCREEN_POSITION("UpgradeSelectedScreenPosition"),
	UPGRADE_SELECTED_ITEM_CLICK_POSITION("UpgradeSelectedItemClickPosition"),

	/**
	 * Whether the older log-in pager opens on its booking-reference page
	 */
	BOOKING_REFERENCE_LOGIN("BookingReferenceLogin"),
	
	/**
	 * JourneyID used in Boarding Pass
	 */
	JOURNEY_ID("JourneyID"),
	
	/** 
	 * This Key is for the passenger flight id
	 */
	PASSENGER_FLIGHT_ID("PassengerFlightID"),
	
	/** 
	 * This Key is for the passenger id
	 */
	PASSENGER_ID("PassengerID"),
	
	/** 
	 * This Key is for the seat number
	 */
	SEAT_NUMBER("SeatNumber"),
	
	/** 
	 * This Key is for the DateTo value
	 */
	DATE_TO("DateTo"),
	
	/* Settings Keys */
	/** 
	 * This Key is for the identifying what the list is called from
	 */
	FROM_ABOUT("FromAbout"),
	
	/* Navigation Keys */
	/** 
	 * This Key is for the current navigation item selected
	 */
	NAVIGATION_ENUM_ID("NavigationEnumId"),
		
	/* Check In Keys */
	/** 
	 * This Key is for triggering the check in service call
	 */
	TRIGGER_CHECK_IN_SERVICE_CALL("TriggerCheckInServiceCall"),
	
	/** 
	 * This Key is for detecting if an activity has been called from widget button or not
	 */
	FROM_WIDGET_BUTTON("FromWidgetButton"),
	
	/**
	 * Flag for opening from plan
	 */
	FROM_PLAN("FromPlan"),
	
	/**
	 * Search data for backgrounds
	 */
	RSS_SEARCH_DATA("RssSearchData"),
	
	/**
	 * Intent extra for decting if flight selection is rrom Recent Searches
	 */
	FROM_RECENT_SEARCHES("FromRecentSearches"),
	

	IS_GROUP_BOOKING("IsGroupBooking"),

	SINGLE_BOOKING_LASTNAME("SingleBookingLastName"),

	/* Lowest Price Keys */
	LOWEST_PRICE_FILTER_DATA("LowestPriceFilterData"),
	LOWEST_PRICE_DATA("LowestPriceData"),
	SCREEN_POSITION("ScreenPosition"),
	LOWEST_PRICE("LowestPrice"),
	
	/** 
	 * This Key is for passing BoardingPassResponse with intent to Boarding pass activity
	 */
	BP_RESPONSE_DATA("BoardingPassResponse"),
	
	/** 
	 * This Key is for passing "From Home To Promo" flag with intent
	 */
	PROMO_FROM_HOME("FromHomeToPromo"),
	/** Which page of the older flight search pager the home screen opens. */
	RSS_SEARCH_FROM_HOME("FromHomeToRecentSearches"),
	LPPY_FROM_HOME("FromHomeToLowestPrice"),
	REWARD_FLIGHTS_FROM_HOME("FromHomeToRewardFlights"),
	

	/* Local notification data*/
	LOCAL_NOTIFICATION_DATA("LocalNotificationData"),
	/* Local notification checkin*/
	FLIGHT_NUMBER("FlightNumber"),
	DESTINATION_CITY("DestinationCity"),
	AIRPORT_CITY("AirportCity"),

	/* Terminal move notification */
	TERMINAL("Terminal"),
	TERMINAL_MOVE_TYPE("TerminalMoveType"),

	/*Message*/
	MESSAGE("Message"),
	
	/*Title**/
	TITLE("Title"),
	
	/**
	 * The FS_ prefix is not part of the key: FS_PASSENGER_TYPE is stored as "PassengerType" and
	 * FS_IS_INBOUND_SUMMARY as "InboundSummary".
	 */
	FS_PASSENGER_TYPE("PassengerType"),
	FS_MODAL_TYPE("ModalType"),
	FS_FLIGHT_ORDER_LINE("FlightOrderLine"),
	FS_SELECTED_PASSENGERS("SelectedPassengers"),
	FS_PASSENGER_DATA("PassengerData"),
	FS_SHOW_LEGAL_RESTRICTIONS("ShowLegalRestrictions"),
	FS_IS_INBOUND_SUMMARY("InboundSummary"),
	FS_IS_INBOUND_FLIGHT("InboundFlight"),
	FS_ANIMATE_VIEW("AnimateView"),
	FS_ANIMATE_PRICE("AnimatePrice"),
	FS_PAYMENT_CARD("PaymentCard"),
	FS_PAYMENT_FLOW("PaymentFlow"),
	
	FS_VIEW_TYPE("ViewType"),

	FS_AVAILABILITY_SUMMARY_BAR_CALL("AvailabilitySummaryBarCall"),

	/**
	 * These keys spell out the prefix: BP_FIRST_NAME is "BoardingPassFirstName".
	 */
	BP_FIRST_NAME("BoardingPassFirstName"),
	BP_LAST_NAME("BoardingPassLastName"),
	BP_SORT_BY_PASSENGER("BoardingPassSortByPassenger"),
	WHATS_NEW_PAGE_ENUM("whatsNewPageEnum"),
	
	/* Reward Flights */
	REWARD_FLIGHT_DATA("reward_flight_data"),
	IS_REWARD_FLIGHT("isRewardFlight"),
	/**
	 * Keys from here mix styles and do not follow the constant names: REWARD_FLIGHT_TIME is
	 * "rff_time" and FROM_MBP is "isFromMBP", so look up the string, not the name.
	 */
	REWARD_FLIGHT_TYPE("reward_flight_type"),
 	REWARD_FLIGHT_TIME("rff_time"),
	FROM_MBP("isFromMBP"),
	PROMPT_ON_RETURN("promptOnReturn"),
	AUTO_PUSH("autoPush"),
	CONTENT("content"),
	RIGHT_BUTTON_TEXT("right_button_text"),
	SUBSECTION("subSection"),

	REWARD_FLIGHT_IS_FROM("rf_is_from"),
	CUSTOM_URL("custom_url"),

	/**
	 * FROM_WIDGET ("from_widget") and FROM_WIDGET_BUTTON ("FromWidgetButton") are different keys,
	 * so each must be read under its own string.
	 */
	FROM_WIDGET("from_widget"),

	TARGET_INTENT("target_intent"),

	/**
	 * Notification type and subtype
	 */
	NOTIFICATION_TYPE("notification_type"),
	NOTIFICATION_SUBTYPE("notification_subtype"),

	/**
	 * This is the last constant and is followed by the semicolon; new constants go before it with
	 * a comma.
	 */
	BAGGAGE_NOTIFICATION("baggage_notification")
	;
	
	/**
	 * public key variable available to all enum members
	 */
	public String key;
	
	/**
	 * Private constructor
	 * @param key to be set to the enum class variable
	 */
	private IntentExtraEnum(String key)
	{
		this.key = key;
	}
}
