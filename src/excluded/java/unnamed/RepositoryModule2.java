package unnamed;

public final class RepositoryModule2 implements TypedSource {

    /**
     * Builds the use case through the given module instance and passes it through
     * OptionalWrapper.wrap.
     */
    public static FlightSegmentValidator provideRepository(AppDependenciesModule instance, PassengerNamesSource passengerNamesSource, AirportRepository airportsDb, FeatureFlags featureFlags) {
        return OptionalWrapper.wrap(instance.provideTermsAndConditionsUseCase(passengerNamesSource, airportsDb, featureFlags));
    }
}
