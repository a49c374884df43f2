package unnamed;

import com.ba.mobile.splash.SplashActivity;

/**
 * Field setter that stores the AppInitializer on a SplashActivity.
 */
public final class SplashActivityInjector {
    public static void inject(SplashActivity activity, AppInitializer appInitializer) {
        activity.appInitializer = appInitializer;
    }
}
