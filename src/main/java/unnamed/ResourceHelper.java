package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Reads resources through the application context, for code that has no context of its own.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    private static Context context() {
        return BritishAirwaysApplication.getAppContext();
    }

    public static int getIntResource(int resId) {
        return context().getResources().getInteger(resId);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getStringValue(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getColorCompat(int resId) {
        return getColor(resId);
    }

    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }
}
