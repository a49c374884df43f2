/*
 * Builds a TravelDocumentsApi from the given Retrofit client through ServiceRepositoryFactory,
 * then passes it through a provider non-null check.
 */
package unnamed;

import retrofit2.Retrofit;

public final class RepositoryProvider3 implements TypedSource {
    public static TravelDocumentsApi provide(Retrofit retrofitClient) {
        return ProviderChecks.checkNotNullFromProvides(ServiceRepositoryFactory.INSTANCE.createTravelDocumentsApi(retrofitClient));
    }
}
