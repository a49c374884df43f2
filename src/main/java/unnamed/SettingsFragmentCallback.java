/*
 * Declares one call that hands a SettingsFragment over for injection.
 */
package unnamed;

import com.ba.mobile.activity.settings.ui.SettingsFragment;

public interface SettingsFragmentCallback {
    void inject(SettingsFragment fragment);
}
