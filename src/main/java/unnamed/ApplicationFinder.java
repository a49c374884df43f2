/*
 * Static helper that hands a Context to Contexts.getApplication and returns the Application it
 * finds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Finds the Application behind a context.
 */
public final class ApplicationFinder {

    private ApplicationFinder() {
    }

    public static Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }
}
