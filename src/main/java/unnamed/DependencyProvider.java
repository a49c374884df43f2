/*
 * Builds a Retrofit instance from the API config, HTTP client builder, marker and converter
 * factory by delegating to the network module companion, then passes it through requireNonNull.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DependencyProvider implements ProviderFactory5
{

    public static Retrofit provideDependency(final ApiConfig2 apiConfig, final OkHttpClient.Builder okHttpClientBuilder, final Marker infraMarker, final retrofit2.Converter.Factory clientFactoryBuilder) {
        return ProviderFactory5.requireNonNull(NetworkModule.Companion.createRetrofit(apiConfig, okHttpClientBuilder, infraMarker, clientFactoryBuilder));
    }
}
