/*
 * Lets outside code set two fields of an AvailabilityCalendarView directly: setListener writes
 * analyticsEvents and setFormatter writes currencyFormatter, with no null checks.
 */
package unnamed;

import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView;

/**
 * Setters for the injected fields of {@link AvailabilityCalendarView}
 */
public final class AvailabilityCalendarViewInjector2 {

    public static void setListener(AvailabilityCalendarView view, CalendarListener analyticsEvents) {
        view.analyticsEvents = analyticsEvents;
    }

    public static void setFormatter(AvailabilityCalendarView view, CurrencyFormatter currencyFormatter) {
        view.currencyFormatter = currencyFormatter;
    }
}
