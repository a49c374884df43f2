package unnamed;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * The app's display settings kept in its settings store: whether the redesigned look is on and
 * whether the user has asked for the classic one.
 */
public final class AppSettings {

    private static final String REDESIGN_ENABLED = "RedesignEnabled";
    private static final String CLASSIC_MODE = "ClassicMode";
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isRedesignEnabled() {
        return BritishAirwaysApplication.getInstance().getDataStoreManagerBlocking().getBoolean(REDESIGN_ENABLED, true);
    }

    public boolean isClassicMode() {
        return BritishAirwaysApplication.getInstance().getDataStoreManagerBlocking().getBoolean(CLASSIC_MODE, false);
    }
}
