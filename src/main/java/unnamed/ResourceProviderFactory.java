package unnamed;

import okhttp3.OkHttpClient;

public final class ResourceProviderFactory implements TypedSource {
    public static OAuthApi createProvider(ApiConfig2 apiConfig,
                                          OkHttpClient.Builder httpClientBuilder,
                                          retrofit2.Converter.Factory mirageClientBuilder) {
        // Builds a new OAuthApi through OAuthModule.Factory on every call and passes it through
        // OptionalWrapper.checkNotNull.
        return OptionalWrapper.checkNotNull(OAuthModule.Factory.createOAuthApi(apiConfig, httpClientBuilder, mirageClientBuilder));
    }

}
