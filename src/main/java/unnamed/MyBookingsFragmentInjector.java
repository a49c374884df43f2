package unnamed;

import com.ba.mobile.activity.bookings.fragment.MyBookingsFragment;

/**
 * The fragment component's entry point that injects the one-list bookings fragment.
 */
public interface MyBookingsFragmentInjector {
    void injectMyBookingsFragment(MyBookingsFragment fragment);
}
