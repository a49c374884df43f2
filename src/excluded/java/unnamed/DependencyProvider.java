package unnamed;

public final class DependencyProvider implements ModuleProvider
{

    public static RetrofitClient provideDependency(final ApiConfig2 apiConfig, final OkHttpClientHelper.Builder okHttpClientBuilder, final Marker infraMarker, final ClientFactory.Builder clientFactoryBuilder) {
        // All four arguments are passed unchanged and in the same order to createRetrofit.
        return ProviderFactory5.requireNonNull(NetworkModule3.Companion.createRetrofit(apiConfig, okHttpClientBuilder, infraMarker, clientFactoryBuilder));
    }
}
