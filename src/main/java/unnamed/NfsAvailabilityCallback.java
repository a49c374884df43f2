/*
 * Contract for receiving an NFSAvailabilityActivity through bindActivity.
 */
package unnamed;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;

public interface NfsAvailabilityCallback {
    void bindActivity(NFSAvailabilityActivity nfsAvailabilityActivity);
}
