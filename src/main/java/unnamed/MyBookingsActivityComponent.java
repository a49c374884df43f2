package unnamed;

import com.ba.mobile.activity.bookings.MyBookingsActivity;

/**
 * The activity component's injector for MyBookingsActivity, cast from the component by
 * Hilt_MyBookingsActivity.
 */
public interface MyBookingsActivityComponent {
    void injectMyBookingsActivity(MyBookingsActivity activity);
}
