/*
 * Supplies the device-exclusion matcher from the shared module, passed through checkProvided
 * before being returned.
 */
package unnamed;

public final class ProviderModule3 implements TypedSource {
    public static DeviceExclusionMatcher provide() {
        DeviceExclusionModule deviceExclusionModule = DeviceExclusionModule.INSTANCE;
        return ProviderFactory5.checkProvided(deviceExclusionModule.createMatcher());
    }
}
