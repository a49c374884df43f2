package unnamed;

import com.ba.mobile.splash.SplashActivity;

/**
 * Injects the splash screen; the activity component implements it.
 */
public interface SplashActivityComponent {
    void injectActivity(SplashActivity activity);
}
