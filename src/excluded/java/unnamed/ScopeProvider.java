package unnamed;

public final class ScopeProvider implements ModuleProvider {
	public static ExceptionLogger provideScope(AnalyticsEventLog moshi) 
	{
		// The created logger passes through OptionalWrapper.requireNonNull before it is returned.
		return OptionalWrapper.requireNonNull(AnalyticsModule.Companion.provideExceptionLogger(moshi));
	}
}
