package unnamed;

import android.content.Context;

/**
 * The Hilt fragments' "get context fix" flag under the name that the dialog fragments read it by.
 * ContextChecker holds the answer: the fix is never disabled in this app.
 */
public final class FragmentGetContextFix {

    private FragmentGetContextFix() {
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return ContextChecker.isGetContextFixDisabled(context);
    }
}
