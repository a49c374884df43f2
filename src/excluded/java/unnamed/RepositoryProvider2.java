package unnamed;

public final class RepositoryProvider2 implements BindingFactory {
    /**
     * Returns the TransactionIdInterceptor made by createTrackingHelper.
     */
    public static TransactionIdInterceptor provideRepository() {
        return ProvisionChecks.checkNotNullFromProvides(ServiceFactory2.INSTANCE.createTrackingHelper());
    }
}
