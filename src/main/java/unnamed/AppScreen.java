/*
 * Lists the app's screens, and each constant keeps a display label in screenState, set by its
 * constructor. Some labels take a colon-separated form, area first and then screen, such as
 * "Cheapest Fare: Filters". Labels are not unique: TERMS_AND_CONDITIONS and
 * POU_TERMS_AND_CONDITIONS share one, so code that maps a label back to a constant must not assume
 * a single match.
 */
package unnamed;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting a constant mid-list
 * shifts the ordinals of every constant after it.
 */
public enum AppScreen {

    /**
     * The only constant whose label is the empty string.
     */
    NOT_IN_USE(""),

    //Wrap screen
    MOBILE_WEB("Wrapper"),

    //Home+Login related
    LOGIN_HOME("Not Logged In"),
    LOGIN("Login"),
    UPCOMING_FLIGHT_HOME("Upcoming Flight"),
    /**
     * Its label differs from UPCOMING_FLIGHT_HOME only by the leading "No".
     */
    NO_UPCOMING_FLIGHTS("No Upcoming Flight"),

    //MyBookings related
    BY_ID("By ID"),
    BY_BOOKING_REF("By Booking Ref"),
    SINGLE_PAX_SELECTION("Select Passengers Single Booking"),
    GROUP_PAX_SELECTION("Select Passengers Group Booking"),
    TIMELINE("Timeline: Home"),
    WEATHER("Weather"),
    UPCOMING("Upcoming"),
    PAST("Past"),
    /**
     * The label ends in a fixed code, and that code is part of the string, so keep it verbatim.
     */
    MY_BOOKINGS_NOFLIGHTS_THROTTLING("No Flights MOB21031"),

    //Boarding Pass related
    VIEW_BOARDING_PASS("View Native Boarding Pass"),
    VIEW_MY_BOARDING_PASSES("My Boarding Passes"),
    ERROR_VIEWING_BOARDING_PASS("Error Viewing Boarding Pass"),
    MANAGE_MY_BOARDING_PASSES("Manage My Boarding Passes"),
    /**
     * The label has no area prefix, unlike most labels in the later groups.
     */
    BOARDING_PASS_FAQS("FAQs"),

    //Checkin related
    EXPRESS_CHECK_IN("Express CheckIn"),
    NATIVE_CHECKIN_HOME("Native Checkin : Home"),
    NATIVE_CHECKIN_WELCOME("Native Checkin : Welcome"),
    NATIVE_CHECKIN_FORBIDDEN_ITEMS("Native Checkin : Forbidden Items"),

    //Find Flights related
    BY_ROUTE("By Route"),
    BY_FLIGHT("By Flight"),
    BY_AIRPORT("By Airport"),
    RESULTS("Results"),
    FLIGHT_DETAILS("Flight Details"),
    TRACKED_FLIGHTS("Tracked Flights"),

    //Executive Club related
    DETAILS("Account Details"),
    VIEW_MY_CARD("View My Card"),
    RECENT_TRANSACTIONS("Recent Transactions"),
    INFORMATION_TCS("Information"),
    JOIN_EXEC("Join Exec Club"),

    // Airport Selector related
    AIRPORT_AZ("Airport Selector AZ"),
    AIRPORT_FAVOURITES("Airport Selector Favourites"),
    AIRPORT_NEARBY("Airport Selector Nearby"),

    //Plan a Trip related
    PLANATRIP_HOME("Plan a trip: Home"),
    PLANATRIP_DATE_SELECT("Plan a trip: Date Selector"),
    /**
     * Differs from the Cheapest Fare and Reward Flights passenger screens only because theirs
     * carry an area prefix.
     */
    SELECT_PAX("Select Passengers"),
    MY_SEARCHES("My Searches"),

    //Cheapest Fare Finder related
    CHEAPESTFARE_HOME("Cheapest Fare: Home"),
    CHEAPESTFARE_FILTERS("Cheapest Fare: Filters"),
    CHEAPESTFARE_SELECT_MONTH("Cheapest Fare: Select Month"),
    CHEAPESTFARE_SELECT_DAY("Cheapest Fare: Select Day"),
    CHEAPESTFARE_SELECT_PAX("Cheapest Fare: Select Passengers"),
    CHEAPESTFARE_CHOOSE_DEPARTURE_CITY("Cheapest Fare: Choose Departure City"),

    //Results related
    RESULTS_SEARCHRESULTS_LOADING("Results: Search Results Loading"),
    RESULTS_SEARCHRESULTS_OUTBOUND("Results: Search Results Outbound"),
    RESULTS_SEARCHRESULTS_INBOUND("Results: Search Results Inbound"),
    /**
     * The short constant name still maps to a label under "Results:".
     */
    CABIN("Results: Search Results Cabin Confirmation"),
    RESULTS_FARE_QUOTE("Results: Fare Quote"),
    /**
     * Constants named FLIGHTSUMMARY use labels three levels deep under "Results: Fare Quote:".
     */
    RESULTS_FLIGHTSUMMARY_FLIGHT_DETAILS("Results: Fare Quote: Flight Details"),
    RESULTS_FLIGHTSUMMARY_PRICE_BREAKDOWN("Results: Fare Quote: Price Breakdown"),
    RESULTS_FLIGHTSUMMARY_ABOUT_YOUR_FLIGHTS("Results: Fare Quote: About Your Flights"),
    RESULTS_FLIGHTSUMMARY_YOUR_BAGGAGE_ALLOWANCE("Results: Fare Quote: Your Baggage Allowance"),

    //Reward Flights related
    REWARDSFLIGHTS_HOME("Reward Flights: Home"),
    REWARDSFLIGHTS_FLIGHT_FINDER_HOME("Reward Flights: Flight Finder Home"),
    REWARDSFLIGHTS_FROM_AIRPORT("Reward Flights: Departure City"),
    REWARDSFLIGHTS_TO_AIRPORT_BY_REGION("Reward Flights: Choose Destination: By Region"),
    REWARDSFLIGHTS_TO_AIRPORT_BY_COUNTRIES("Reward Flights: Choose Destination: By Countries"),
    REWARDSFLIGHTS_TO_AIRPORT_BY_CITIES("Reward Flights: Choose Destination: By Cities"),
    REWARDSFLIGHTS_SELECT_DATE("Reward Flights: Select Date"),
    REWARDSFLIGHTS_SELECT_PAX("Reward Flights: Select Passengers"),
    REWARDSFLIGHTS_RESULTS_SELECT_COUNTRY("Reward Flights: Results: Select Country"),
    REWARDSFLIGHTS_RESULTS_SELECT_CITY("Reward Flights: Results: Select City"),
    REWARDSFLIGHTS_RESULTS_SELECT_DATES("Reward Flights: Results: Select Dates"),
    /**
     * The label wording departs from the constant name: CONFIRM_CRITERIA shows as "Book these
     * flights".
     */
    REWARDSFLIGHTS_RESULTS_CONFIRM_CRITERIA("Reward Flights: Results: Book these flights"),

    //Passenger and Payment related
    PASSENGER_DETAILS("Passenger Details"),
    SELECT_ADULT_PASSENGER("Select Adult Passenger"),
    SELECT_YOUNG_ADULT_PASSENGER("Select Young Adult Passenger"),
    SELECT_CHILD_PASSENGER("Select Child Passenger"),
    SELECT_INFANT_PASSENGER("Select Infant Passenger"),
    SELECT_PERSON_PAYING("Select Person Paying"),
    PERSON_PAYING_DETAILS("Person Paying Details"),
    ADD_PASSENGER("Add Passenger"),
    EDIT_PASSENGER("Edit Passenger"),
    BILLING_ADDRESS("Billing Address"),
    SAVED_CARD("Saved Payment Card"),
    SELECT_CARD("Select Payment Card"),
    ADD_PAYMENT_CARDS("Add Payment Details Or Card"),
    IMPORTANT_INFO("Important Information"),
    FORBIDDEN_ITEMS("Forbidden Items"),
    TERMS_AND_CONDITIONS("Terms And Conditions"),
    /**
     * The three confirmation constants map to Booking labels for success, failure and unknown
     * outcomes.
     */
    PAYMENT_CONFIRMATION("Booking Success"),
    PAYMENT_CONFIRMATION_FAILURE("Booking Failure"),
    PAYMENT_CONFIRMATION_UNKNOWN("Booking Unknown"),
    //Other related
    ABOUT("About"),
    FEEDBACK("Feedback"),
    WHATS_NEW("What's New"),
    /**
     * The label is written as one word with no space.
     */
    HELP_CENTRE("HelpCentre"),
    SETTINGS_HOME("Settings Home"),
    SETTINGS_NOTIFICATION("Settings Notifications"),
    VERSION_CONTROL("Version Control"),
    ROOTED_DEVICE("Rooted Device"),

    //Sales related
    APPLY_VOUCHER("Apply Voucher"),
    BAG_RECEIPTS("Bag Receipts"),
    BAG_DETAILS("Bag Details"),

    //Baggage Trace related
    MISHANDLED_NOTIFICATION("Mishandled notification"),

    //Screens named by the analytics callers
    BAGTAG_MANAGE("Manage Bag Tag"),
    BAGTAG_PRODUCE("Produce Bag Tag"),
    BAGTAG_SCAN("Scan Bag Tag"),
    BAGTAG_UPDATE("Update Bag Tag"),
    LANDING_PAGE("Landing Page"),
    LOUNGE_WIFI_PASSWORD("Lounge Wifi Password"),
    MY_ACCOUNT("My Account"),
    /**
     * The POU labels carry no area prefix, for example "Summary" or "Offer Details".
     */
    POU_OFFER_DETAILS("Offer Details"),
    POU_OFFER_LISTING("Offer Listing"),
    POU_BAGGAGE_ALLOWANCE("Baggage Allowance"),
    POU_PRICE_BREAKDOWN("Price Breakdown"),
    POU_SUMMARY("Summary"),
    /**
     * The same label as TERMS_AND_CONDITIONS, so the two screens cannot be told apart by label.
     */
    POU_TERMS_AND_CONDITIONS("Terms And Conditions");

    /**
     * Public and not final, so any code can reassign a constant's label, and every use of that
     * constant then sees the change.
     */
    public String screenState;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above supply
     * labels.
     */
    AppScreen(String screenNameForAdobe) {
        this.screenState = screenNameForAdobe;
    }
}
