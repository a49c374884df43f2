package unnamed;

/**
 * The refresh rate, in minutes, for services that have no refresh resource of their own.
 */
public final class RefreshRateDefaults {

    private RefreshRateDefaults() {
    }

    public static int defaultRate() {
        return ResourceHelper.getIntResource(R_integer.refresh_15_minutes);
    }
}
