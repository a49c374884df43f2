package unnamed;

public final class RequestAdapter implements TypedSource {

    public static IBinApiService adapt(RetrofitClient retrofit) {
        // Builds the service from the given client and returns it wrapped.
        return OptionalWrapper.wrap(ApiServiceFactory.Companion.create(retrofit));
    }
}
