package unnamed;

import android.content.Context;

/**
 * The first-generation home screen's stored interface state: whether the pull-to-refresh hint
 * has been shown.
 */
public final class UiHelper {

    static final String PULL_TO_REFRESH_HINT_SHOWN = "PULL_TO_REFRESH_HINT_SHOWN";

    private UiHelper() {
    }

    public static void setPullToRefreshHintShown(Context context, boolean shown) {
        AppPreferences.putBoolean(PULL_TO_REFRESH_HINT_SHOWN, shown);
    }
}
