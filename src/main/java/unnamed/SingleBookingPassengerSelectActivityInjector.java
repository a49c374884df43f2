package unnamed;

import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity;

/** Component entry point that injects SingleBookingPassengerSelectActivity's fields (called from AccountBaseActivity). */
public interface SingleBookingPassengerSelectActivityInjector {
    void injectSingleBookingPassengerSelectActivity(SingleBookingPassengerSelectActivity activity);
}
