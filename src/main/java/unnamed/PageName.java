package unnamed;

/**
 * The analytics page names of the older screens; each page is logged under its constant's name in
 * lower case, words parted by dots.
 */
public enum PageName {
    AIRPORT_AZ,
    BY_BOOKING_REF,
    BY_ID,
    CHEAPESTFARE_CHOOSE_DEPARTURE_CITY,
    MANAGE_MY_BOARDING_PASSES,
    PLANATRIP_HOME,
    POU_PERSON_PAYING_DETAILS,
    POU_SELECT_PERSON_PAYING,
    SELECT_PAX;

    public final String pageName = name().toLowerCase(java.util.Locale.ROOT).replace('_', '.');
}
