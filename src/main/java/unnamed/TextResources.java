package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Reads strings and drawables through the application context, for code that has no context of
 * its own: the same reads as ResourceStrings, under the names these callers use.
 */
public final class TextResources {

    private TextResources() {
    }

    public static String get(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static String get(int resId, Object... formatArgs) {
        return ResourceStrings.getString(resId, formatArgs);
    }

    public static String getString(int resId) {
        return ResourceStrings.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceStrings.getDrawable(resId);
    }
}
