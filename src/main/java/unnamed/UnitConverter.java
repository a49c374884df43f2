package unnamed;

/** Converts distances between the metric and imperial units. */
public final class UnitConverter {

    private static final float METRES_PER_MILE = 1609.344f;

    private UnitConverter() {
    }

    public static float metresToMiles(float metres) {
        return metres / METRES_PER_MILE;
    }
}
