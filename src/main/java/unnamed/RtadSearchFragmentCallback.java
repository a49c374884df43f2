/*
 * A single-method hook that receives the search-by-flight fragment instance.
 */
package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadSearchByFlightFragment;

public interface RtadSearchFragmentCallback {

    void attachFragment(RtadSearchByFlightFragment fragment);
}
