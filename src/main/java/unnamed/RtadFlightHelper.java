/*
 * Requests and stores RtadFlight data for a cached flight segment. Requests go by flight number or
 * by departure and arrival airports. The refreshOAuth variants first make sure the OAuth token is
 * valid, fetching one and continuing from its success callback when needed, and
 * refreshRtadForSegment decides whether a refresh is due at all. Result lists are matched back to
 * the segment by airport, arrival instant and flight designator. saveRtadForFlightSegment stores
 * the match, updates the flight manager and refreshes widgets. Most public methods catch and log
 * any exception rather than throwing it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.sub.EventDate;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.widget.MyWidgetProvider;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RtadFlightHelper {
    /**
     * Thin entry point that forwards unchanged to loadRtadByFlightNumber.
     */
    public static void requestRtadByFlightNumber(FlightCacheEntry flightCacheEntry, RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler, Context context) {
        loadRtadByFlightNumber(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler, context);
    }

    /**
     * Forwards unchanged to loadRtadByAirports and is the success path after a token fetch.
     */
    public static void requestRtadByAirports(FlightCacheEntry flightCacheEntry, RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        loadRtadByAirports(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler);
    }

    /**
     * Builds the request parameters from the segment and starts an RtadFlightSegmentLoader. A
     * departure string that ZonedDateTime cannot parse throws, is logged, and no request is made.
     */
    public static void loadRtadByFlightNumber(FlightCacheEntry flightCacheEntry, @Nullable RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler, Context context) {
        try {
            Map<String, Object> RtadParameterHash = new HashMap();
            // source is nextFlight even when isNextFlightRequest is false; only the loader
            // receives that flag.
            RtadParameterHash.put("source", "nextFlight");
            // The date is the departure's calendar day at its own offset, not in UTC, so a
            // departure just after local midnight keeps its local date.
            RtadParameterHash.put("date", DateFormatter.formatIsoDate(ZonedDateTime.parse(flightCacheEntry.getFlightSegment().getDepartureDateTimeAsString()).toLocalDate(), Locale.ROOT));
            RtadParameterHash.put("flightNumber", flightCacheEntry.getFlightSegment().getMarketedSuffix());
            RtadParameterHash.put("arrivalsOrDepartures", "Departures");
            // With a UiDecoupler the loader is bound to it. Otherwise the Context constructor is
            // used, which refreshRtadForSegment reaches with a null context.
            if (uiDecoupler != null) {
                new FlightRefreshTasks.RtadFlightSegmentLoader(RtadParameterHash, isNextFlightRequest, flightCacheEntry, refreshStatus, uiDecoupler).startLoading();
            } else {
                new FlightRefreshTasks.RtadFlightSegmentLoader(RtadParameterHash, isNextFlightRequest, flightCacheEntry, refreshStatus, context).startLoading();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public static void loadRtadByAirports(FlightCacheEntry flightCacheEntry, RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            Map<String, Object> RtadParameterHash = new HashMap();
            RtadParameterHash.put("source", "nextFlight");
            // Here the date comes from the departure time without its zone, formatted as an ISO
            // date through CalendarDay.
            RtadParameterHash.put("date", new CalendarDay(flightCacheEntry.getFlightSegment().getDepartureDateTimeWithoutTimezoneAsDate(), DateTimeUtils.isoDateFormat()).getDateString());
            RtadParameterHash.put("fromAirportCode", flightCacheEntry.getFlightSegment().getDepartureAirportCode());
            RtadParameterHash.put("toAirportCode", flightCacheEntry.getFlightSegment().getArrivalAirportCode());
            RtadParameterHash.put("arrivalsOrDepartures", "Departures");
            // Only the UiDecoupler constructor is used, so this path has no Context fallback.
            new FlightRefreshTasks.RtadFlightSegmentByRouteLoader(RtadParameterHash, isNextFlightRequest, flightCacheEntry, refreshStatus, uiDecoupler).startLoading();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }

    /**
     * Returns the first flight whose leg from the segment's departure airport matches on airport,
     * arrival instant and flight designator, or null. The matched flight is changed in place. If
     * findLegByOrigin yields null, matchesCarrierCode throws, the search stops, and null is
     * returned.
     */
    public static RtadFlight findMatchingFlight(FlightSegment flightSegment, List<RtadFlight> flightResultList) {
        RtadFlight matchingFlight = null;

        try {
            if (flightSegment != null && flightResultList != null && flightResultList.size() > 0) {
                Iterator flightResultIter = flightResultList.iterator();

                while (flightResultIter.hasNext()) {
                    RtadFlight rtadRequestFlight = (RtadFlight) flightResultIter.next();
                    FlightLeg rtadResultFlightLeg = rtadRequestFlight.findLegByOrigin(flightSegment.getDepartureAirportCode());
                    if (matchesCarrierCode(flightSegment, rtadResultFlightLeg)) {
                        boolean matchingDepartureTime = matchesDepartureTime(flightSegment, rtadResultFlightLeg);
                        boolean matchingFlightIdentifier = matchesFlightIdentifier(flightSegment, rtadRequestFlight);
                        if (matchingDepartureTime && matchingFlightIdentifier) {
                            List<FlightLeg> rtadResultFlightLegs = new ArrayList();
                            rtadResultFlightLegs.add(rtadResultFlightLeg);
                            // The matched leg was fetched before clearing, so it survives the
                            // clear and the flight is left with that single leg.
                            rtadRequestFlight.getFlightLegs().clear();
                            rtadRequestFlight.getFlightLegs().add(rtadResultFlightLeg);
                            matchingFlight = rtadRequestFlight;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        return matchingFlight;
    }

    /**
     * Only the first leg of each flight is checked. True once any flight matches on origin and
     * time; a later flight from the same airport doesn't undo it. An empty leg list throws, is
     * logged, and the result found so far is returned.
     */
    public static boolean hasMatchingFlight(FlightCacheEntry flightCacheEntry, List<RtadFlight> flightResultList) {
        boolean matchingFound = false;

        try {
            if (flightResultList != null && flightResultList.size() > 0) {
                Iterator flightResultIter = flightResultList.iterator();

                while (flightResultIter.hasNext()) {
                    FlightLeg rtadResultFlightLeg = ((RtadFlight) flightResultIter.next()).getFlightLegs().get(0);
                    // A null flightCacheEntry throws here on the first iteration; the exception is
                    // logged and false is returned.
                    FlightSegment flightSegment = flightCacheEntry.getFlightSegment();
                    if (matchesCarrierCode(flightSegment, rtadResultFlightLeg)) {
                        // Short-circuiting skips the time parse once a match is recorded.
                        matchingFound = matchingFound || matchesDepartureTime(flightSegment, rtadResultFlightLeg);
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        return matchingFound;
    }

    /**
     * Compares the segment's departure airport code with the leg's current origin airport code.
     * Nothing is null-checked, so a null leg or airport throws into the caller's catch.
     */
    public static boolean matchesCarrierCode(FlightSegment flightSegment, FlightLeg rtadResultFlightLeg) {
        return flightSegment.getDepartureAirport().getAirportCode().equals(rtadResultFlightLeg.getCurrentOrigin().getAirport().getAirportCode());
    }

    public static boolean matchesFlightIdentifier(FlightSegment flightSegment, RtadFlight rtadRequestFlight) {
        try {
            // Exact string equality of the marketed designator and the flight number. A null
            // designator throws, is logged, and gives false.
            if (flightSegment != null && rtadRequestFlight != null && flightSegment.getMarketedFlightDesignator().equals(rtadRequestFlight.getFlightNumber())) {
                return true;
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        return false;
    }

    @VisibleForTesting
    public static boolean matchesDepartureTime(FlightSegment flightSegment, FlightLeg rtadResultFlightLeg) {
        try {
            if (flightSegment != null && rtadResultFlightLeg != null && rtadResultFlightLeg.getLegTimings().getScheduledArrivalDateTime() != null) {
                OffsetDateTime arrivalDateTime = OffsetDateTime.parse(flightSegment.getArrivalDateTimeAsString());
                if (arrivalDateTime.toInstant().equals(Instant.parse(rtadResultFlightLeg.getLegTimings().getScheduledArrivalDateTime().getUtc()))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        return false;
    }

    /**
     * Loads at once when the token is valid. Otherwise it fetches a token, and the load then
     * happens only inside the success callback. Unless suppressDialogs is set, errors show a
     * dialog on the decoupler's activity, or on context when there is no decoupler; a null
     * errorMsg selects the session-expired dialog.
     */
    public static void refreshOAuthAndLoadRtad(FlightCacheEntry flightCacheEntry, @Nullable RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler, Context context, boolean suppressDialogs) {
        try {
            TypedWrapper refreshOAuthAndLoadRtadListener = new TypedWrapper<OAuthResponse>() {
                @Override
                public void onSuccess(OAuthResponse t) {
                    RtadFlightHelper.requestRtadByFlightNumber(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler, context);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (!suppressDialogs) {
                        if (errorMsg != null) {
                            DialogUtils.showDialog(null != uiDecoupler ? uiDecoupler.activity() : context, errorCode, errorMsg);
                        } else {
                            DialogUtils.showSessionExpiredDialog(errorCode, null != uiDecoupler ? uiDecoupler.activity() : context);
                        }
                    }

                }
            };
            if (!OAuthServiceImpl.getInstance().isTokenValid()) {
                OAuthServiceImpl.getInstance().fetchToken(refreshOAuthAndLoadRtadListener);
            } else {
                loadRtadByFlightNumber(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler, context);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }

    /**
     * Same flow for the airport route, but error dialogs are always shown on
     * uiDecoupler.activity(), so the error path needs a non-null uiDecoupler.
     */
    public static void refreshOAuthAndLoadRtadByAirports(FlightCacheEntry flightCacheEntry, RefreshStatus refreshStatus, boolean isNextFlightRequest, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            TypedWrapper refreshOAuthAndLoadRtadByAirportsListener = new TypedWrapper<OAuthResponse>() {
                @Override
                public void onSuccess(OAuthResponse t) {
                    RtadFlightHelper.requestRtadByAirports(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (errorMsg != null) {
                        DialogUtils.showDialog(uiDecoupler.activity(), errorCode, errorMsg);
                    } else {
                        DialogUtils.showSessionExpiredDialog(errorCode, uiDecoupler.activity());
                    }

                }
            };
            if (!OAuthServiceImpl.getInstance().isTokenValid()) {
                OAuthServiceImpl.getInstance().fetchToken(refreshOAuthAndLoadRtadByAirportsListener);
            } else {
                loadRtadByAirports(flightCacheEntry, refreshStatus, isNextFlightRequest, uiDecoupler);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }

    /**
     * Refreshes only while the segment is in the next-flight window and the service's last request
     * time (getRequestedAt) says an update is due. The next-flight and per-flight cases differ in
     * service key and in the flag passed on. Each no-refresh branch clears the widget's
     * refresh-in-progress marker; a started refresh does not clear it here.
     */
    public static void refreshRtadForSegment(FlightCacheEntry flightCacheEntry, boolean isNextFlightRefresh, @Nullable RefreshStatus refreshStatus, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            if (CheckInHelper.isInNextFlightWindow(flightCacheEntry.getFlightSegment())) {
                if (isNextFlightRefresh && ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT, flightCacheEntry.getRequestedAt())) {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.debug("getOrRequestRtad %s", flightCacheEntry);
                    }

                    // Context is null, so the loader and any error dialog depend on uiDecoupler
                    // being present.
                    refreshOAuthAndLoadRtad(flightCacheEntry, refreshStatus, true, uiDecoupler, (Context) null, false);
                } else if (!isNextFlightRefresh && ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT, flightCacheEntry.getRequestedAt())) {
                    refreshOAuthAndLoadRtad(flightCacheEntry, refreshStatus, false, uiDecoupler, (Context) null, false);
                } else {
                    MyWidgetProvider.clearRefreshInProgress();
                }
            } else {
                MyWidgetProvider.clearRefreshInProgress();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }

    /**
     * Stores on the cache entry the first flight whose designator equals the segment's, and saves
     * it with flag false. If none matches, the previously saved flight is saved again with flag
     * true when its first leg's scheduled departure is reported stale. The segment is then passed
     * to FlightManager.
     */
    public static void saveRtadForFlightSegment(FlightCacheEntry flightCacheEntry, List<RtadFlight> rtadFlights) {
        try {
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.debug("saveRtadForFlightSegment %s", flightCacheEntry);
            }

            boolean rtadSaved = false;
            if (rtadFlights != null) {
                Iterator rtadFlightsIter = rtadFlights.iterator();

                while (rtadFlightsIter.hasNext()) {
                    RtadFlight rtadFlight = (RtadFlight) rtadFlightsIter.next();
                    if (matchesFlightIdentifier(flightCacheEntry.getFlightSegment(), rtadFlight)) {
                        flightCacheEntry.setRtadFlight(rtadFlight);
                        RtadFlightDao.saveRtad(flightCacheEntry, false);
                        rtadSaved = true;
                        break;
                    }
                }
            }

            // Read after the loop, so this is the newly set flight when one matched and the
            // earlier one otherwise. Widgets refresh only if its first leg is valid.
            RtadFlight savedRtadFlight = flightCacheEntry.getRtadFlight();
            if (!rtadSaved) {
                EventDate departureDate = null;
                if (savedRtadFlight != null) {
                    // If getFirstLeg yields null, this throws, is logged, and the manager update
                    // and widget refresh are skipped.
                    departureDate = savedRtadFlight.getFirstLeg().getLegTimings().getScheduledDepartureDateTime();
                }

                if (departureDate != null && ServiceUpdateUtils.isStale(savedRtadFlight.getFlightNumber(), departureDate.getLocal())) {
                    RtadFlightDao.saveRtad(flightCacheEntry, true);
                }
            }

            FlightManager.getInstance().updateFlight(flightCacheEntry.getFlightSegment());
            if (savedRtadFlight != null && savedRtadFlight.isFirstLegValid()) {
                MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance());
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }
}
