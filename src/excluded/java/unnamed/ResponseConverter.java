package unnamed;

public final class ResponseConverter implements TypedSource {

    /**
     * Builds the voucher API from the client; requireProvided checks the result before return.
     */
    public static Itinerary2 convert(RetrofitClient retrofitClient) {
        return ProvisionChecks.requireProvided(VoucherModule.INSTANCE.createVoucherApi(retrofitClient));
    }
}
