package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Starts and stops location updates for a listener and keeps the last fix that a screen accepted.
 * Callers check the location permission before they request updates.
 */
public final class LocationHelper {

    /** The entry point that the application component implements for this helper. */
    public interface LocationComponent {
    }

    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationManager locationManager;
    private Location location;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** Sends fixes from every enabled provider (GPS, network) to the listener on the main thread. */
    @SuppressLint("MissingPermission")
    public synchronized void requestUpdates(Context context, LocationListener listener) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    public synchronized void removeUpdates(LocationListener listener) {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public synchronized void setLocation(Location location) {
        this.location = location;
    }

    /** The last fix that a screen accepted; null before the first. */
    public synchronized Location getLocation() {
        return location;
    }
}
