/*
 * Static factory for the exception logger, built from the analytics event log.
 */
package unnamed;

public final class ScopeProvider implements ProviderFactory5 {
	public static Logger2 provideScope(AnalyticsEventLog moshi) 
	{
		// The result passes through OptionalWrapper.requireNonNull before it is returned.
		return OptionalWrapper.requireNonNull(AnalyticsModule.Companion.provideExceptionLogger(moshi));
	}
}
