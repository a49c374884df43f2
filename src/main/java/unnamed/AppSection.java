package unnamed;

/**
 * The section of the app that a screen or an interaction belongs to. appSection is the section's
 * name as the analytics reports show it; screen names and interactions are prefixed with it.
 */
public enum AppSection {
    APP_INFO("App Info"),
    BAGGAGE("Baggage"),
    BAGTAG("Bagtag"),
    BOARDING_PASS("Boarding Pass"),
    BOOK("Book"),
    CHECK_IN("Check In"),
    FLIGHT_STATUS("Flight Status"),
    HOME("Home"),
    IFE("IFE"),
    LOG("Log"),
    LOGIN("Login"),
    LOOK("Look"),
    LOOK_CHEAPEST_FARE("Look: Cheapest Fare"),
    LOOK_PLAN_A_TRIP("Look: Plan A Trip"),
    LOOK_RESULTS("Look: Results"),
    LOOK_SALES_PAGE("Look: Sales Page"),
    MANAGE_MY_FLIGHTS("Manage My Flights"),
    MY_ACCOUNT("My Account"),
    MY_BOOKINGS("My Bookings"),
    PAYMENT_DETAILS("Payment Details"),
    SETTINGS("Settings"),
    SINGLE_LOGIN("Single Login"),
    TIMELINE("Timeline"),
    TRAVEL_WALLET("Travel Wallet"),
    UPGRADE("Upgrade"),
    WEB("Web");

    public final String appSection;

    AppSection(String appSection) {
        this.appSection = appSection;
    }
}
