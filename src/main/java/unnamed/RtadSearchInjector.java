/*
 * Declares one inject method that takes the search activity of this feature.
 */
package unnamed;

import com.ba.mobile.activity.rtad.RtadSearchActivity;

public interface RtadSearchInjector {
    public void inject(RtadSearchActivity activity);
}
