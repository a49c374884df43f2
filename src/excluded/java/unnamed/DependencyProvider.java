package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DependencyProvider implements ModuleProvider
{

    public static Retrofit provideDependency(final ApiConfig2 apiConfig, final OkHttpClient.Builder okHttpClientBuilder, final Marker infraMarker, final ClientFactory.Builder clientFactoryBuilder) {
        // All four arguments are passed unchanged and in the same order to createRetrofit.
        return ProviderFactory5.requireNonNull(NetworkModule3.Companion.createRetrofit(apiConfig, okHttpClientBuilder, infraMarker, clientFactoryBuilder));
    }
}
