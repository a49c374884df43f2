package unnamed;

public final class FeatureFlags {
    /**
     * Always returns true; no condition or setting changes the result.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
