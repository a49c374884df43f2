package unnamed;

import com.ba.mobile.activity.launch.LaunchActivity;

/**
 * Injects the launch (home) screen; the activity component implements it.
 */
public interface LaunchActivityInjector {
    void inject(LaunchActivity activity);
}
