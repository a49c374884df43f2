package unnamed;

public final class ProviderModule implements TypedSource {

    /**
     * Static provider that passes the created API through Preconditions.c.
     */
    public static ApiService providerProvides(RetrofitClient retrofitClient) {
        return Preconditions.c(ApiClientFactory.Companion.createApi(retrofitClient));
    }

}
