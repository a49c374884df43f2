package unnamed;

import com.ba.mobile.activity.book.fragment.BaseBookingFragment;

/** Component entry point that injects BaseBookingFragment's fields (called from Hilt_BaseBookingFragment). */
public interface BaseBookingComponent {
    void injectBaseBookingFragment(BaseBookingFragment baseBookingFragment);
}
