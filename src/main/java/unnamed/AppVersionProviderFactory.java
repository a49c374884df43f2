package unnamed;

public final class AppVersionProviderFactory implements ProviderFactory5 {

    /**
     * Returns the task runner from AppModule.Companion after passing it through
     * OptionalWrapper.checkNotNull.
     */
    public static AppVersionProvider provide() {
        return OptionalWrapper.checkNotNull(AppModule.Companion.provideTaskRunner());
    }
}
