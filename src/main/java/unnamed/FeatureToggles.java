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

    /** The older home's notice of a connecting flight after the next one. */
    public static boolean isNextFlightNotificationEnabled() {
        return isEnabled();
    }

    /** The older home's lowest-price destinations. */
    public static boolean isLppyEnabled() {
        return isEnabled();
    }

    /** The older home's recent searches. */
    public static boolean isRecentSearchesEnabled() {
        return isEnabled();
    }

    /** The older home's birthday background. */
    public static boolean isSpecialBackgroundEnabled() {
        return isEnabled();
    }
}
