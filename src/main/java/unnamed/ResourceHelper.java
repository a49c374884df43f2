package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Reads resources through the application context, for code that has no context of its own: the
 * same reads as ResourceStrings, under the names these callers use.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getIntResource(int resId) {
        return ResourceStrings.getInteger(resId);
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String getStringValue(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static int getColor(int resId) {
        return ResourceStrings.getColor(resId);
    }

    public static int getColorCompat(int resId) {
        return ResourceStrings.getColor(resId);
    }

    public static float getDimension(int resId) {
        return ResourceStrings.get().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }
}
