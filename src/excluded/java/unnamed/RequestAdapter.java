/*
 * Creates the IBinApiService from a Retrofit instance through ApiServiceFactory and then wraps it
 * with OptionalWrapper.
 */
package unnamed;

import retrofit2.Retrofit;

public final class RequestAdapter implements TypedSource {

    public static IBinApiService adapt(Retrofit retrofit) {
        return OptionalWrapper.wrap(ApiServiceFactory.Companion.create(retrofit));
    }
}
