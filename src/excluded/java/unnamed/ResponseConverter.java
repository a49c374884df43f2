/*
 * Returns what VoucherModule.INSTANCE.createVoucherApi builds from the given Retrofit client,
 * after passing it through ProvisionChecks.requireProvided.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ResponseConverter implements TypedSource {

    public static Itinerary2 convert(Retrofit retrofitClient) {
        return ProvisionChecks.requireProvided(VoucherModule.INSTANCE.createVoucherApi(retrofitClient));
    }
}
