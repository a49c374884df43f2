package unnamed;

/**
 * The page that an older screen reports as its own.
 */
public enum PageType {
    LOOK,
    LOGIN,
    BOARDING_PASS,
    NATIVE_CHECKIN,
    POU_TICKET_CHANGE,
    SELECT_ADULT_PASSENGER,
    SELECT_YOUNG_ADULT_PASSENGER,
    SELECT_CHILD_PASSENGER,
    SELECT_INFANT_PASSENGER,
    SELECT_PERSON_PAYING,
    PERSON_PAYING_DETAILS,
    SELECT_CARD
}
