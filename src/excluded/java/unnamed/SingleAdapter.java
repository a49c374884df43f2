/*
 * toSingle asks RepositoryModule.INSTANCE for a repository built from the two inputs and returns
 * it after ProvidedValues.checkNotNull.
 */
package unnamed;

public final class SingleAdapter implements TypedSource {
	public static ProvidedRepository toSingle(
			DataStoreManagerBlocking managerBlocking,
			AirportRepository airportRepository) {
		return ProvidedValues.checkNotNull(RepositoryModule.INSTANCE.provideRepository(managerBlocking, airportRepository));
	}
}
