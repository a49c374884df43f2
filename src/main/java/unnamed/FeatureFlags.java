package unnamed;

public final class FeatureFlags {

    /**
     * Always returns true, so no caller ever sees the flag off.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Always returns true; no condition or setting changes the result.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
