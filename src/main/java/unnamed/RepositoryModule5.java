/*
 * Builds the flight-by-number API from the given Retrofit instance through the companion factory,
 * passed through checkProvided.
 */
package unnamed;

import retrofit2.Retrofit;

public final class RepositoryModule5 implements TypedSource {
    public static FlightByNumberApi provide(Retrofit retrofit) {
        RefreshActions.Companion actions = RefreshActions.Companion;
        return ProviderFactory5.checkProvided(actions.createApi(retrofit));
    }
}
