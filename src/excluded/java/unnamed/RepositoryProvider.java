/*
 * Builds the TimelineApi from a Retrofit instance through TimelineFactory, with
 * ProvisionPreconditions' non-null check applied to the result.
 */
package unnamed;

import retrofit2.Retrofit;

public final class RepositoryProvider implements TypedSource {

    public static TimelineApi provideRepository(Retrofit serviceGenerator) {
        return ProvisionPreconditions.checkNotNullFromProvides(TimelineFactory.factory.createTimelineApi(serviceGenerator));
    }
}
