package unnamed;

import android.app.Application;

public final class AppProvidersModule implements TypedSource {

    /**
     * Gets the interceptor from NetworkModule and passes it through z05.c before returning it.
     */
    public static okhttp3.Interceptor provideServiceHeaderInterceptor(Application application) {
        return ProviderFactory5.c(NetworkModule4.INSTANCE.createXmlHeaderInterceptor(application));
    }
}
