/*
 * Returns the Application behind any context by handing the lookup to Hilt's internal Contexts
 * helper, unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Finds the Application behind a context.
 */
public final class Contexts {

    private Contexts() {
    }

    public static Application getApplication(Context context) {
        return dagger.hilt.android.internal.Contexts.getApplication(context);
    }
}
