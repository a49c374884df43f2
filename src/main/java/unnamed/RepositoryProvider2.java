/*
 * Static provider that returns the TransactionIdInterceptor built by
 * ServiceFactory2.createTrackingHelper, after a not-null check.
 */
package unnamed;

public final class RepositoryProvider2 implements TypedSource {
    public static TransactionIdInterceptor provideRepository() {
        return ProviderFactory5.checkNotNullFromProvides(ServiceFactory2.INSTANCE.createTrackingHelper());
    }
}
