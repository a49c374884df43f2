/*
 * Redraws the flight widgets when the system asks. On a custom RtadRefresh broadcast it also
 * reloads customer data and bookings and refreshes the next flight. A static refreshInProgress
 * flag drops overlapping refresh broadcasts. It is set in onReceive and cleared by the delayed
 * callback in refreshFlights or when a step throws. Each callback logs its exceptions through
 * ErrorLogger instead of letting them escape.
 */
package com.ba.mobile.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.sub.RtadFlight;

import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.CheckInHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter2;
import unnamed.FlightCacheEntry;
import unnamed.FlightManager;
import unnamed.RtadFlightHelper;
import unnamed.ServiceUpdateUtils;
import unnamed.WidgetUpdater;

public class MyWidgetProvider extends AppWidgetProvider {

    /**
     * Static, so it is shared by every provider instance in the process.
     */
    public static boolean refreshInProgress = false;

    public static boolean isRefreshInProgress() {
        return refreshInProgress;
    }

    public static void clearRefreshInProgress() {
        MyWidgetProvider.refreshInProgress = false;
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {

        try {

            // Logs only when AppInfo's override is enabled.
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("onUpdate");
            }

            updateWidgets(context);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static RtadFlight refreshFlights(final FlightCacheEntry fce, final Context context) {

        try {

            // Takes the delayed path when the segment is outside the next-flight window or no
            // update is needed since the cache entry's timestamp; otherwise the data load is
            // started.
            if (!CheckInHelper.isInNextFlightWindow(fce.getSegment()) || !ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT, fce.getTimestamp())) {

                //No need to refresh, but update anyway
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    clearRefreshInProgress();
                    updateWidgets(context);
                }, 1000);
            } else {
                RtadFlightHelper.refreshOAuthAndLoadRtad(fce, null, false, null, context, true);
            }

            // Returns the flight the cache entry holds now. A null fce throws, which clears the
            // flag and returns null.
            return fce.getFlight();

        } catch (Exception e) {
            clearRefreshInProgress();
            ErrorLogger.logException(e);
        }
        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and onEnabled
        // before the custom action is checked.
        super.onReceive(context, intent);

        try {
            // A null action throws here and is only logged by the outer catch; the flag has not
            // been set at that point.
            if (intent.getAction().equals("RtadRefresh")) {
                // A refresh already under way causes this broadcast to be dropped.
                if (refreshInProgress) {
                    //Refresh already inprogress!
                    return;
                }

                refreshInProgress = true;
                try {
                    // Widgets are redrawn first with current data; then customer data and bookings
                    // are reloaded before the next flight is refreshed.
                    updateWidgets(context);

                    ErrorReporter2.loadCustomerData();
                    ErrorReporter2.loadBookings();

                    final FlightCacheEntry fce = FlightManager.getInstance().getNextFlight();

                    refreshFlights(fce, context);
                } catch (Exception e) {
                    // Clears the flag so that a later broadcast can refresh again.
                    clearRefreshInProgress();
                    ErrorLogger.logException(e);
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void updateWidgets(final Context context) {
        try {
            final AppWidgetManager gm = AppWidgetManager.getInstance(context);
            // Collects every widget ID bound to this provider, and WidgetUpdater receives that
            // array as it is.
            final int[] ids = gm.getAppWidgetIds(new ComponentName(context, MyWidgetProvider.class));
            final WidgetUpdater um = new WidgetUpdater(context);
            um.updateAppWidgets(gm, ids);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // Logging and the data reload sit in separate try blocks, so a logging failure does not
        // skip the reload.
        try {
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("TimeWidgetRemoved id(s): %s", appWidgetIds);
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        super.onDeleted(context, appWidgetIds);

        try {
            ErrorReporter2.loadCustomerData();
            ErrorReporter2.loadBookings();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);

        try {
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("onEnabled");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // As in onDeleted, the reload has its own try block, so a failure in logging does not stop
        // it.
        try {
            ErrorReporter2.loadCustomerData();
            ErrorReporter2.loadBookings();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
