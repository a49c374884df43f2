/*
 * Gets an AirportSelection from AirportSelectionModule for the repository, passed through
 * ProviderFactory5.c.
 */
package unnamed;

public final class ModelFactory2 implements TypedSource {
	public static AirportSelection toModel(AirportRepository airportRepository) {
		return ProviderFactory5.c(AirportSelectionModule.INSTANCE.provideAirportSelection(airportRepository));
	}
}
