/*
 * Named int constants for plural entries; four are fixed literals and the rest copy their values
 * from R.plurals.
 */
package unnamed;

public final class PluralIds {

    public static int accessibility_flight_duration_hours = 2131886082;

    public static int accessibility_flight_duration_minutes = 2131886083;

    public static int last_updated_hours=2131886096;
    public static int last_updated_minutes=2131886097;
    /**
     * These five are copied from R.plurals once, when the class initializes, so reassigning one
     * here leaves R.plurals unchanged.
     */
    public static int baggage_allowance = R.plurals.baggage_allowance;
    public static int baggage_exceed_message = R.plurals.baggage_exceed_message;
    public static int days = R.plurals.days;
    public static int hours = R.plurals.hours;
    public static int minutes = R.plurals.minutes;
}
