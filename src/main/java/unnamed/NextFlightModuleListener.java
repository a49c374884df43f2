/*
 * A callback with a single method that hands a NextFlightModuleHome to the implementer.
 */
package unnamed;

import com.ba.mobile.ui.module.home.NextFlightModuleHome;

public interface NextFlightModuleListener {
    void onNextFlightModule(NextFlightModuleHome module);
}
