/*
 * Assigns the calendar listener to the provider's availabilityAnalyticsEvents field, replacing
 * whatever it held.
 */
package unnamed;

public final class ValueSetter {
    public static void setValue(AvailabilityMessageProvider availabilityMessageProvider, CalendarListener calendarListener) {
        availabilityMessageProvider.availabilityAnalyticsEvents = calendarListener;
    }
}
