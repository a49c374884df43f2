package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.BuildConfig;

/**
 * Debug-build switches read by the older screens, message factories and the widget: debug output
 * and logging follow the build type.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isEnabled() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return BuildConfig.DEBUG;
    }

    public static boolean isLoggingEnabled() {
        return BuildConfig.DEBUG;
    }

    /**
     * The next-x bookings service is a tester's option that this build does not turn on.
     */
    public static boolean useNextX() {
        return false;
    }

    /**
     * This is the Google Play build.
     */
    public static boolean isAmazonBuild() {
        return false;
    }

    /**
     * "tablet" or "phone", as the data file names use it.
     */
    public static String getDeviceType() {
        return FormatUtils.isTablet(BritishAirwaysApplication.getAppContext()) ? "tablet" : "phone";
    }
}
