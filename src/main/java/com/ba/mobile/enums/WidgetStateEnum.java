package com.ba.mobile.enums;

/**
 * Possible known states of the widget.
 */
public enum WidgetStateEnum
{
    /**
     * Ids run 0 to 9 in declaration order with no gaps. A new state needs an unused id of its own.
     */
    LOGGED_OUT(0),

    /** Customer has no currently checked-in flights. */
    NO_NEXT_FLIGHT(1),

    /** Customer cannot check-in as check-in is not open for the flight. */
    CHECK_IN_NOT_OPEN(2),

    /**
     * Customer can check-in at the current time but has not checked in. This maps to today but not
     * checked in.
     */
    NOT_CHECKED_IN(3),

    /** Customer has checked in but there is no boarding passes. */
    CHECKED_IN_NO_BOARDINGPASS(4),

    /** Customer has checked in and there is boarding pass (s) */
    BOARDINGPASS(5),

    /** Notify Customer as the widget takes to the custom service team. */
    CONTACT(6),

    /** Notify Customer to opt for any of the boarding pass from the list. */
    BOARDINGPASS_OPTIONS(7),

    /** Customer is not eligible to check-in. */
    INELIGIBLE_FOR_CHECKIN(8),

    /** Next flight is available but it's not checked-in. */
    CHECKIN_CLOSED(9);

    /** The local representation of the internal value. */
    public int id;

    /**
     * Creates a local placeholder with an internal identifier.
     * 
     * @param id the internal id to set.
     */
    private WidgetStateEnum(int id)
    {
        // Callers should read the id rather than the ordinal. Reordering the constants changes the
        // ordinal but keeps each id.
        this.id = id;
    }
}
