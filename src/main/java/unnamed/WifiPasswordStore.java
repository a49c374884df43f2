package unnamed;

import android.content.Context;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * The lounge wifi passwords page ("Jan:password;Feb:password;..."), kept in the app's preferences
 * under KEY; empty when none is stored.
 */
public final class WifiPasswordStore {

    public static final String PREFERENCES = "wifi_password";
    public static final String KEY = "wifi_password_page";

    private WifiPasswordStore() {
    }

    public static String load() {
        return BritishAirwaysApplication.getAppContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY, "");
    }
}
