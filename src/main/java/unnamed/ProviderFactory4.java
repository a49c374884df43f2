/*
 * Returns the event tagger created by AnalyticsModule2, passed through OptionalWrapper.require.
 */
package unnamed;

public final class ProviderFactory4 implements ProviderFactory5 {
    public static TitledItem getPlatformInstance() {
        return OptionalWrapper.require(AnalyticsModule2.INSTANCE.createEventTagger());
    }
}
