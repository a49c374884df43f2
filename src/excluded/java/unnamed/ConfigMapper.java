package unnamed;

public final class ConfigMapper implements TypedSource {
    /**
     * Static provider that returns the builder from addHostSelectionInterceptor through
     * checkProvided.
     */
    public static OkHttpClientHelper.Builder OkHttpClient(OkHttpClientHelper.Builder builder, ResourcesTextProvider configurationResolverProvider) {
        return ProviderFactory5.checkProvided(OAuthModule.factory.addHostSelectionInterceptor(builder, configurationResolverProvider));
    }
}
