package unnamed;

import com.ba.mobile.activity.bookings.QuickCheckinActivity;

/** Component entry point that injects QuickCheckinActivity's fields (called from GeneratedComponentActivity). */
public interface QuickCheckinComponent {
    void injectQuickCheckin(QuickCheckinActivity activity);
}
