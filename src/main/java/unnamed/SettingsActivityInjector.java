package unnamed;

import com.ba.mobile.activity.settings.ui.SettingsActivity;

/**
 * Injects dependencies into the settings activity.
 */
public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
