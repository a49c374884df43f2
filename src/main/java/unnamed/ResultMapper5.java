/*
 * Static provider building a BookingService via provideSeatAvailabilityFactory, passing the result
 * through checkProvided.
 */
package unnamed;

public final class ResultMapper5 implements TypedSource {
    public static BookingService BookingService(AccountManagerFacade provideNetworkUtils, NextBookingRepository provideCheckInService) {
        return ProviderFactory5.checkProvided(AppModule.Companion.provideSeatAvailabilityFactory(provideNetworkUtils, provideCheckInService));
    }
}
