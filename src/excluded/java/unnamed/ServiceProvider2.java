/*
 * Returns the companion-provided SelectionWrapper after a provider non-null check.
 */
package unnamed;

public final class ServiceProvider2 implements TypedSource {
    public static SelectionWrapper provide() {
        return ProviderChecks.checkNotNullFromProvides(Providers.Companion.provideSelectionWrapper());
    }
}
