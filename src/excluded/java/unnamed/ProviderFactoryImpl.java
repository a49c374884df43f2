/*
 * Provides a BaggageApi created from the given Retrofit client, passed through Preconditions.c
 * before it is returned.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ProviderFactoryImpl implements TypedSource {

    public static BaggageApi providerProvides(Retrofit retrofitClient) {
        return Preconditions.c(BaggageApiFactory.Companion.createApi(retrofitClient));
    }

}
