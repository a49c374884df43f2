package unnamed;

public final class RepositoryProvider implements TypedSource {

    public static TimelineApi provideRepository(RetrofitClient serviceGenerator) {
        // Supplies the timeline API and rejects a null result from the factory.
        return ProvisionPreconditions.checkNotNullFromProvides(TimelineFactory.factory.createTimelineApi(serviceGenerator));
    }
}
