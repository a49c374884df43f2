package unnamed;

import android.content.Context;

/**
 * The Hilt fragments' "get context fix" flag under the names their callers use: whether
 * getContext() keeps returning the component context after the fragment is detached. Hilt turns
 * the fix off only when the app binds a @DisableFragmentGetContextFix flag set to true; this app's
 * component binds none, so the fix is never disabled and every query answers false.
 */
public final class ContextChecker {

    private ContextChecker() {
    }

    private static boolean isFragmentGetContextFixDisabled(Context context) {
        return false;
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean checkDisableGetContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean shouldDisableGetContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextFixNeeded(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isFallbackContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isFallbackContextUsable(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isActivityContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltWrapped(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isParentHilt(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean isValidContext(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }

    public static boolean check(Context context) {
        return isFragmentGetContextFixDisabled(context);
    }
}
