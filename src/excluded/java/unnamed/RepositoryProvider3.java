package unnamed;

public final class RepositoryProvider3 implements TypedSource {
    /**
     * Builds the travel-documents API from the given client; the result is null-checked before
     * return.
     */
    public static TravelDocumentsApi provide(RetrofitClient retrofitClient) {
        return ProviderChecks.checkNotNullFromProvides(ServiceRepositoryFactory.INSTANCE.createTravelDocumentsApi(retrofitClient));
    }
}
