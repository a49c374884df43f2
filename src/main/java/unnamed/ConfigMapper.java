/*
 * Static provider method adding a host selection interceptor to an OkHttp builder, then passing it
 * through checkProvided.
 */
package unnamed;

import okhttp3.OkHttpClient;

public final class ConfigMapper implements TypedSource {
    public static OkHttpClient.Builder OkHttpClient(OkHttpClient.Builder builder, ResourcesTextProvider configurationResolverProvider) {
        return ProviderFactory5.checkProvided(OAuthModule.Factory.addHostSelectionInterceptor(builder, configurationResolverProvider));
    }
}
