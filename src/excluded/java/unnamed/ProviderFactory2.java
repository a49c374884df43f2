/*
 * Static provider returning AppModule's flight-selling availability facade, null-checked by
 * checkNotNullFromProvides.
 */
package unnamed;

public final class ProviderFactory2 implements TypedSource {
    public static FlightSellingAvailabilityManagerFacade provideStore() {
        return ProviderFactory5.checkNotNullFromProvides(AppModule.Companion.provideFlightSellingAvailabilityManagerFacade());
    }
}
