/*
 * Supplies a HashingHelper made by AnalyticsModule2 and wrapped by OptionalWrapper.
 */
package unnamed;

public final class ConfigModule implements ProviderFactory5 {

    public static HashingHelper provideConfig() {
        return OptionalWrapper.wrap(AnalyticsModule2.INSTANCE.createHashingHelper());
    }
}
