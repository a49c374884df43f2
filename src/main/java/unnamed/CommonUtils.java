/*
 * Holds a dp-to-pixel conversion and a null-or-empty string test.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Small conversions of the older screens.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Uses the system display density, not an activity's; at density 2.0, 8 dp becomes 16 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
