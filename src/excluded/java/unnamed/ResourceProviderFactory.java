package unnamed;

import okhttp3.OkHttpClient;

public final class ResourceProviderFactory implements TypedSource {
    public static OAuthApi createProvider(ApiConfig2 apiConfig,
                                          OkHttpClient.Builder httpClientBuilder,
                                          ClientFactory.Builder mirageClientBuilder) {
        // Builds a new OAuthApi through OAuthModule.INSTANCE on every call and passes it through
        // OptionalWrapper.c.
        return OptionalWrapper.c(OAuthModule.INSTANCE.createOAuthApi(apiConfig, httpClientBuilder, mirageClientBuilder));
    }

}
