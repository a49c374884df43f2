/*
 * A callback contract that receives the application instance when the application starts.
 */
package unnamed;

import com.ba.mobile.BritishAirwaysApplication;

public interface ApplicationInitializer {
    void onApplicationStart(BritishAirwaysApplication britishAirwaysApplication);
}
