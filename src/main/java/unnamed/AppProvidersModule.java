package unnamed;

import android.app.Application;

public final class AppProvidersModule implements TypedSource {

    /**
     * Gets the interceptor from NetworkModule and passes it through ProviderFactory5.checkNotNullFromProvides before returning it.
     */
    public static okhttp3.Interceptor provideServiceHeaderInterceptor(Application application) {
        return ProviderFactory5.checkNotNullFromProvides(NetworkModule4.INSTANCE.createXmlHeaderInterceptor(application));
    }
}
