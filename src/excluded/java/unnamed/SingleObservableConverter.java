/*
 * Builds the CheckInApplicabilityApi service from a Retrofit client and passes it through
 * checkProvided.
 */
package unnamed;

import retrofit2.Retrofit;

public final class SingleObservableConverter implements ModuleProvider {
    public static CheckInApplicabilityApi convert(Retrofit client) {
        return ProviderFactory5.checkProvided(ApiServiceFactory2.Companion.createService(client));
    }
}
