package unnamed;

import android.app.Application;

public final class AppProvidersModule implements c75 {

    /**
     * Gets the interceptor from NetworkModule and passes it through z05.c before returning it.
     */
    public static ServiceHeaderInterceptor provideServiceHeaderInterceptor(Application application) {
        return z05.c(NetworkModule.INSTANCE.provideServiceHeaderInterceptor(application));
    }
}
