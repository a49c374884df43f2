/*
 * Wraps a Context and resolves its Application through Contexts.getApplication on every call,
 * without caching the result.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Application getApplication() {
        return Contexts.getApplication(context);
    }

    public Context getContext() {
        return context;
    }
}
