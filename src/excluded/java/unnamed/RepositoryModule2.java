package unnamed;

public final class RepositoryModule2 implements ModuleProvider {

    /**
     * Builds the use case through the given module instance and passes it through
     * OptionalWrapper.wrap.
     */
    public static TermsAndConditionsAcceptanceUseCase provideRepository(AppDependenciesModule instance, PassengerNamesSource passengerNamesSource, BaAirportsSqliteDb airportsDb, FeatureFlags featureFlags) {
        return OptionalWrapper.wrap(instance.provideTermsAndConditionsUseCase(passengerNamesSource, airportsDb, featureFlags));
    }
}
