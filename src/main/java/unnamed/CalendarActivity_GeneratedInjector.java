package unnamed;

import com.ba.mobile.activity.book.CalendarActivity;

/**
 * Implemented by the activity component: injects the fields of CalendarActivity.
 */
public interface CalendarActivity_GeneratedInjector {
    void injectCalendarActivity(CalendarActivity calendarActivity);
}
