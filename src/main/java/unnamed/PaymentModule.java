/*
 * Supplies the HTTP logger from NetworkModule, passed through checkNotNullFromProvides.
 */
package unnamed;

public final class PaymentModule implements TypedSource {
    public static AwsErrorHandler provideDispatcher() {
        return ProviderFactory5.checkNotNullFromProvides(NetworkModule.Companion.provideHttpLogger());
    }
}
