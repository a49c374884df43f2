package unnamed;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;

/**
 * The activity component's injector for NFSAvailabilityActivity, cast from the component by
 * BaseToolbarActivity.
 */
public interface NfsAvailabilityActivityInjector {
    void injectActivity(NFSAvailabilityActivity activity);
}
