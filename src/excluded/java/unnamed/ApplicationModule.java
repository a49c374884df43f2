package unnamed;

import android.app.Application;

public final class ApplicationModule implements Factory {

    public static Application provideApplication(ContextHolder contextHolder) {
        // The Application from the holder goes through Checks.requireProvided before it is
        // returned.
        return Checks.requireProvided(contextHolder.getApplication());
    }
}
