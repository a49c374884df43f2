/*
 * A single-method hook that receives an RtadFlightActivity instance.
 */
package unnamed;

import com.ba.mobile.activity.rtad.RtadFlightActivity;

public interface RtadFlightActivityCallback {

    void attachRtadActivity(RtadFlightActivity activity);
}
