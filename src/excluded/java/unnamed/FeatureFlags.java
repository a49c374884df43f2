package unnamed;

public final class FeatureFlags {

    /**
     * Always returns true, so no caller ever sees the flag off.
     */
    public static boolean isEnabled() {
        return true;
    }
}
