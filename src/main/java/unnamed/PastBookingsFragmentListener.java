/*
 * Single-method interface for receiving a MyPastBookingsFragment to bind.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.MyPastBookingsFragment;

public interface PastBookingsFragmentListener {
    void bindPastBookingsFragment(MyPastBookingsFragment fragment);
}
