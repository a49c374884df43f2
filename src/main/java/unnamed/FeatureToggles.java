package unnamed;

@SuppressWarnings("unused")
public final class FeatureToggles {

    /**
     * Always returns true, so every caller takes the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }

    /** Saving a card for later bookings, like every toggle here, is on. */
    public static boolean isSaveCardEnabled() {
        return isEnabled();
    }
}
