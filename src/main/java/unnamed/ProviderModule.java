/*
 * Provides an ApiService created from the given Retrofit client, checked by
 * checkNotNullFromProvides before it is returned.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ProviderModule implements TypedSource {

    public static ApiService providerProvides(Retrofit retrofitClient) {
        return ProviderFactory5.checkNotNullFromProvides(ApiClientFactory.Companion.createApi(retrofitClient));
    }

}
