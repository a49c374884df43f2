package unnamed;

import retrofit2.Retrofit;

public final class SourceConverter implements TypedSource {

    // Creates the service through the network module and rejects a null result.
    public static PaymentBookingApi convertSource(Retrofit ilData) {
        return ProviderFactory5.checkNotNull(NetworkModule.Companion.createPaymentBookingApi(ilData));
    }
}
