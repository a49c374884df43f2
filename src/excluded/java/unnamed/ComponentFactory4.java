package unnamed;

public final class ComponentFactory4 implements TypedSource {
    /**
     * Gets the LoyaltyService from LoyaltyServiceModule and passes it through
     * ProviderFactory5.requireNonNull before returning it.
     */
    public static LoyaltyService static_create(RetrofitClient retrofitClient) {
        return ProviderFactory5.requireNonNull(LoyaltyServiceModule.INSTANCE.provideLoyaltyService(retrofitClient));
    }
}
