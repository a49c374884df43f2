package unnamed;

public final class AppVersionProviderFactory implements ProviderFactory5 {

    /**
     * Returns the task runner from PriceService.Companion after passing it through
     * ProvidedValues.checkNotNull.
     */
    public static AppVersionProvider provide() {
        return OptionalWrapper.checkNotNull(AppModule.Companion.provideTaskRunner());
    }
}
