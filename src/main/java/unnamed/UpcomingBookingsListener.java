/*
 * Callback that receives a MyUpcomingBookingsFragment through onUpcomingBookingsReady.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.MyUpcomingBookingsFragment;

public interface UpcomingBookingsListener {
    void onUpcomingBookingsReady(MyUpcomingBookingsFragment fragment);
}
