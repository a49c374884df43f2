package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Reads strings and other resources through the application context, for code that has no
 * context of its own. A string with arguments is formatted with them.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    private static Context context() {
        return BritishAirwaysApplication.getAppContext();
    }

    public static Resources get() {
        return context().getResources();
    }

    public static String get(int resId) {
        return getString(resId);
    }

    /** No text for an id that names no resource (PassengerTypeEnum.ALL passes -1 during class init). */
    public static String getString(int resId) {
        return resId <= 0 ? "" : context().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getInteger(int resId) {
        return context().getResources().getInteger(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }
}
