package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Reads strings and drawables through the application context, for code that has no context of
 * its own.
 */
public final class TextResources {

    private TextResources() {
    }

    public static String get(int resId) {
        return BritishAirwaysApplication.getAppContext().getString(resId);
    }

    public static String getString(int resId) {
        return get(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BritishAirwaysApplication.getAppContext(), resId);
    }
}
