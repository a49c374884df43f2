package unnamed;

public final class AppVersionProviderFactory implements ModuleProvider {

    /**
     * Returns the task runner from PriceService.Companion after passing it through
     * ProvidedValues.checkNotNull.
     */
    public static AppVersionProvider provide() {
        return ProvidedValues.checkNotNull(PriceService.Companion.provideTaskRunner());
    }
}
