/*
 * Provider that builds an OkHttpClient.Builder from the application and an optional interceptor
 * through NetworkModule.Companion.provideOkHttpBuilder, then returns it through
 * ProviderFactory5.of.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import android.app.Application;

import java.util.Optional;

public final class ApplicationProviderModule implements TypedSource {

    public static OkHttpClient.Builder provide(Application application,
                                                         Optional<Interceptor> optionalInterceptor) {
        return ProviderFactory5.of(
                NetworkModule.Companion.provideOkHttpBuilder(
                        application, optionalInterceptor));
    }
}
