package unnamed;

/**
 * Holds the passenger counts of the running app's reward flight search: the passenger screen in
 * flight finder mode stores them and shows them again when it reopens.
 */
public final class RewardFlightTracker {

    private static int adultCount = 1;
    private static int youngAdultCount;
    private static int childCount;
    private static int infantCount;

    private RewardFlightTracker() {
    }

    public static synchronized void trackPassengerSelection(final int adults, final int youngAdults,
                                                            final int children, final int infants) {
        adultCount = adults;
        youngAdultCount = youngAdults;
        childCount = children;
        infantCount = infants;
    }

    public static synchronized int getAdultCount() {
        return adultCount;
    }

    public static synchronized int getYoungAdultCount() {
        return youngAdultCount;
    }

    public static synchronized int getChildCount() {
        return childCount;
    }

    public static synchronized int getInfantCount() {
        return infantCount;
    }
}
