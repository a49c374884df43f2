package unnamed;

import android.app.Application;

public final class ApplicationModule implements TypedSource {

    public static Application provideApplication(ContextHolder contextHolder) {
        // The Application from the holder goes through checkNotNullFromProvides before it is
        // returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(contextHolder.getApplication());
    }
}
