package unnamed;

import com.ba.mobile.activity.bookings.fragment.QuickCheckinFragment;

/** Component entry point that injects QuickCheckinFragment's fields (called from Hilt_QuickCheckinFragment). */
public interface QuickCheckinFragmentEntryPoint {
    void inject(QuickCheckinFragment fragment);
}
