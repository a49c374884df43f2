package unnamed;

import android.location.Location;

/**
 * Reads the last fix that a screen accepted (kept by LocationHelper): its age and the distance to
 * a place.
 */
public final class LocationUtils {

    /** A fix older than this no longer stands for where the device is. */
    private static final long LOCATION_MAX_AGE_MS = 10 * 60 * 1000L;

    private LocationUtils() {
    }

    /** The time of the last fix, in milliseconds since the epoch; 0 when there is none. */
    public static long getLastFixTime() {
        Location location = LocationHelper.getInstance().getLocation();
        return location == null ? 0L : location.getTime();
    }

    /** True when there is no fix, or the last one is older than the maximum age. */
    public static boolean isLocationExpired() {
        long fixTime = getLastFixTime();
        return fixTime == 0L || System.currentTimeMillis() - fixTime > LOCATION_MAX_AGE_MS;
    }

    /** Metres from the last fix to the place; the caller makes sure that there is a fix. */
    public static float distanceTo(Location place) {
        return LocationHelper.getInstance().getLocation().distanceTo(place);
    }
}
