/*
 * Builds the loyalty service from a Retrofit client through LoyaltyServiceModule. The result then
 * passes through ProviderFactory5.requireNonNull before it is returned.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ComponentFactory4 implements TypedSource {
    public static LoyaltyService static_create(Retrofit retrofitClient) {
        return ProviderFactory5.requireNonNull(LoyaltyServiceModule.INSTANCE.provideLoyaltyService(retrofitClient));
    }
}
