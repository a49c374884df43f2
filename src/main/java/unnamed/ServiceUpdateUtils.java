package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class ServiceUpdateUtils {

    /**
     * When did a server last get an update for a given service?
     * @param serverServiceEnum The service to check
     * @return The last delivery time, or LocalDateTime.MIN if it cannot be read.
     */
    public static LocalDateTime getLastUpdateTime(ServerServiceEnum serverServiceEnum) {
        try {
            long epochMillis = ServiceUpdateTimes.getLastUpdate(serverServiceEnum);
            // Converted in the device's default zone, so the same stored millis give different
            // local times in different zones.
            LocalDateTime lastDeliveryTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
            return lastDeliveryTime;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            // Callers can test for LocalDateTime.MIN to tell a failed read from a real time.
            return LocalDateTime.MIN;
        }
    }

    /**
     * Determine if data is stale. Data is stale when it has not been updated for 10 minutes.
     *
     * @param flightNumber - flight number
     * @param departureDate - departure date
     * @return returns true if the corresponding data has not been updated for 10 minutes
     */
    public static boolean isStale(final String flightNumber, final String departureDate) {

        try {
            long obtainedTime = RtadFlightDao.getRtadObtainedTime(flightNumber, departureDate);
            long now = DateTimeUtils.nowMillis();
            long older = now - obtainedTime;
            // 10 * 60 * 1000 = 600,000 ms.
            long tenMins = 10 * 60 * 1000;
            // Strictly greater, so data exactly ten minutes old still counts as fresh.
            return older > tenMins;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            // On failure the data is reported fresh, the opposite default to needsUpdate.
            return false;
        }
    }

    /**
     * Decides if a service needs to be updated or not
     * @param serverService The service to check
     * @return if it needs updating
     */
    public static boolean needsUpdate(ServerServiceEnum serverService) {
        boolean needsupdate;
        try {
            int updateMins = serverService.getRefreshRate();
            AppLogger.debug("service: %s", serverService.getServiceName());
            AppLogger.debug("update: %s", updateMins);
            if (updateMins == 0) {
                // 0 means it always needs updating
                needsupdate = true;
            } else {
                // The long literal keeps the product in long; for example, 15 minutes gives
                // 900,000 ms.
                long updateMillis = updateMins * 60000L;

                long lastUpdate = ServiceUpdateTimes.getLastUpdate(serverService);
                long now = DateTimeUtils.nowMillis();

                AppLogger.debug("updateMillis: %s", new Date(updateMillis));
                AppLogger.debug("lastUpdate: %s", new Date(lastUpdate));
                AppLogger.debug("now: %s", new Date(now));
                // Strictly greater, so at exactly the refresh interval no update is needed yet.
                needsupdate = (now - lastUpdate) > updateMillis;
            }
            AppLogger.debug( "Service " + serverService.getServiceName() + " needs update?  " + needsupdate);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            // Any failure, including failing to read the last update time, forces an update.
            return true;
        }
        return needsupdate;
    }

    /**
     * Same rule as needsUpdate, but the last update time comes from the caller instead of
     * ServiceUpdateTimes.
     */
    public static boolean needsUpdateSince(ServerServiceEnum serverService, long lastUpdate ){
        boolean needsUpdate;
        try {
            int updateMins = serverService.getRefreshRate();
            long lastUpdated = lastUpdate;
            if (updateMins == 0) {
                needsUpdate = true;
            } else {
                long now = DateTimeUtils.nowMillis();
                needsUpdate = (now - lastUpdated) > (updateMins * 60000L);
            }
            AppLogger.debug( "Service " + serverService.getServiceName() + " last updated: " + lastUpdated + " needs update? " + needsUpdate);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return true;
        }
        return needsUpdate;
    }
}
