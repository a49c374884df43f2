/*
 * Callback invoked with the CalendarEmailMmfView it concerns.
 */
package unnamed;

import com.ba.mobile.activity.bookings.CalendarEmailMmfView;

public interface CalendarEmailCallback {
    void onCalendarEmail(CalendarEmailMmfView view);
}
