/*
 * Gets an AdobeEvarsProvider from AnalyticsModule and returns it after a
 * ProvisionChecks.checkProvided pass.
 */
package unnamed;

/**
 * Provides [AdobeEvarsProvider] instances.
 */
public final class ConfigProvider implements TypedSource {

    public static AdobeEvarsProvider create() {
        return ProvisionChecks.checkProvided(AnalyticsModule.INSTANCE.createEvarsProvider());
    }
}
