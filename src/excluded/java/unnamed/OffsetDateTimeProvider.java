/*
 * Returns the OffsetDateTime supplier from AppModule.Companion after passing it through
 * ProviderFactory5.checkProvided.
 */
package unnamed;

import java.time.OffsetDateTime;

public final class OffsetDateTimeProvider implements TypedSource {
	public static ZeroArgFunction<OffsetDateTime> provideOffsetDateTime() {
		return ProviderFactory5.checkProvided(AppModule.Companion.provideOffsetDateTimeSource());
	}
}
