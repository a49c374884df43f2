/*
 * Keeps the latest flight-search results in one shared instance and adapts them for display and
 * for flight tracking. setResults stores the service type, search parameters and flight list, then
 * sorts the flights by scheduled local time. The leg selectors read that stored state to trim
 * multi-leg flights to the legs for the searched airport. For tracked flights, loadAfterLogin
 * makes sure a token is valid before loaders start, and the cache helpers read, match and save
 * entries again. Most methods log exceptions and return null, false or 0 instead of throwing.
 */
package unnamed;

import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RtadFlights;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TrackedFlights.TrackedFlight;

import org.apache.commons.lang3.time.DateUtils;

public class RetrievalController {

    /**
     * Orders flights by the scheduled local arrival of the leg that selectArrivalLeg picks, so
     * each comparison may also remove legs from the flights being compared.
     */
    public class ArrivalComparator implements Comparator<RtadFlight> {
        public ArrivalComparator() {
        }

        @Override
        public int compare(RtadFlight rt1, RtadFlight rt2) {
            // Stays 0 when the checked times are absent, and 0 is also returned if anything
            // throws, so such pairs count as equal.
            int result = 0;
            try {
                FlightLeg leg1 = RetrievalController.this.selectArrivalLeg(rt1);
                FlightLeg leg2 = RetrievalController.this.selectArrivalLeg(rt2);
                if (!(leg1.getLegTimings().getScheduledArrivalDateTime() == null || leg1.getLegTimings().getScheduledArrivalDateTime().getLocal() == null || leg2.getLegTimings().getScheduledArrivalDateTime() == null || leg2.getLegTimings().getScheduledArrivalDateTime() == null)) {
                    result = DateTimeUtils.defaultDateTimeFormat().parse(leg1.getLegTimings().getScheduledArrivalDateTime().getLocal()).compareTo(DateTimeUtils.defaultDateTimeFormat().parse(leg2.getLegTimings().getScheduledArrivalDateTime().getLocal()));
                }
                return result;
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Orders flights by the scheduled local departure of the leg that selectDepartureLeg picks;
     * comparing can trim legs in the same way.
     */
    public class DepartureComparator implements Comparator<RtadFlight> {
        public DepartureComparator() {
        }

        public int compare(RtadFlight rt1, RtadFlight rt2) {
            int result = 0;
            try {
                FlightLeg leg1 = RetrievalController.this.selectDepartureLeg(rt1);
                FlightLeg leg2 = RetrievalController.this.selectDepartureLeg(rt2);
                if (!(leg1.getLegTimings().getScheduledDepartureDateTime() == null || leg1.getLegTimings().getScheduledDepartureDateTime().getLocal() == null || leg2.getLegTimings().getScheduledDepartureDateTime() == null || leg2.getLegTimings().getScheduledDepartureDateTime().getLocal() == null)) {
                    result = DateTimeUtils.defaultDateTimeFormat().parse(leg1.getLegTimings().getScheduledDepartureDateTime().getLocal()).compareTo(DateTimeUtils.defaultDateTimeFormat().parse(leg2.getLegTimings().getScheduledDepartureDateTime().getLocal()));
                }
                return result;
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return 0;
            }
        }
    }

    /**
     * Single shared instance; the three fields below are mutable state written by setResults and
     * read by the leg selectors and type checks.
     */
    public static final RetrievalController INSTANCE = new RetrievalController();
    public ServerServiceEnum serviceType;
    public Map<String, Object> searchParams;
    public List<RtadFlight> flights;

    public static RetrievalController getInstance() {
        return INSTANCE;
    }

    /**
     * Defaults to the last leg. Only multi-leg flights in a route search, or in a location search
     * for arrivals, are searched for the requested airport.
     */
    public FlightLeg selectArrivalLeg(RtadFlight flight) {
        FlightLeg arrivalLeg = flight.getLastFlightLeg();
        if (flight.getFlightLegs().size() <= 1 || (!isByRoute() && (!isByLocation() || isDepartures()))) {
            return arrivalLeg;
        }
        // Route searches match the destination airport; location searches match the
        // airport-or-city code.
        String airportCode = isByRoute() ? (String) this.searchParams.get("toAirportCode") : (String) this.searchParams.get("airportOrCityCode");
        int size = flight.getFlightLegs().size();
        int indexFound = -1;
        // Goes through every leg and keeps the last one whose destination matches, so a flight
        // that visits the airport twice ends at its final visit.
        for (int i = 0; i < size; i++) {
            FlightLeg leg = flight.getFlightLegs().get(i);
            if (leg.getCurrentDestination().getAirport().getAirportCode().equalsIgnoreCase(airportCode)) {
                indexFound = i;
                arrivalLeg = leg;
            }
        }
        // Drop the legs after the arrival leg, only when a leg matched
        for (int i2 = size - 1; indexFound >= 0 && i2 > indexFound; i2--) {
            // Removes from the end so that lower indices stay valid: with four legs and a match at
            // index 1, it removes index 3 and then index 2.
            flight.getFlightLegs().remove(i2);
        }
        return arrivalLeg;
    }

    /**
     * Works like selectArrivalLeg in the other direction. It defaults to the first leg and
     * searches only multi-leg flights in a route search, or in a location search for departures.
     */
    public FlightLeg selectDepartureLeg(RtadFlight flight) {
        FlightLeg departureLeg = flight.getFirstLeg();
        if (flight.getFlightLegs().size() <= 1 || (!isByRoute() && (!isByLocation() || !isDepartures()))) {
            return departureLeg;
        }
        String airportCode = isByRoute() ? (String) this.searchParams.get("fromAirportCode") : (String) this.searchParams.get("airportOrCityCode");
        int indexFound = 0;
        // Stops at the first leg whose origin matches; when no leg matches, indexFound stays 0 and
        // no legs are removed.
        for (int i = 0; i < flight.getFlightLegs().size(); i++) {
            FlightLeg leg = flight.getFlightLegs().get(i);
            if (leg.getCurrentOrigin().getAirport().getAirportCode().equalsIgnoreCase(airportCode)) {
                indexFound = i;
                departureLeg = leg;
                break;
            }
        }
        // Drop the legs before the departure leg
        for (int i2 = 0; i2 < indexFound; i2++) {
            // Always removes index 0, because the list shifts left after each removal: a match at
            // index 2 removes the first two legs.
            flight.getFlightLegs().remove(0);
        }
        return departureLeg;
    }

    public Map<String, Object> getSearchParams() {
        return this.searchParams;
    }

    public List<RtadFlight> getFlights() {
        return this.flights;
    }

    public ServerServiceEnum getServiceType() {
        return this.serviceType;
    }

    /**
     * Returns the first stored flight that has the same flight number and any leg whose scheduled
     * local departure equals the target's first-leg departure, or null. getFlights is iterated
     * directly, so setResults must have run first.
     */
    public RtadFlight findMatchingFlight(RtadFlight flightToMatch) {
        for (RtadFlight flight : getFlights()) {
            for (FlightLeg leg : flight.getFlightLegs()) {
                if (flight.getFlightNumber().equals(flightToMatch.getFlightNumber()) && leg.getLegTimings().getScheduledDepartureDateTime() != null && flightToMatch.getFirstLeg().getLegTimings().getScheduledDepartureDateTime() != null && leg.getLegTimings().getScheduledDepartureDateTime().getLocal().equals(flightToMatch.getFirstLeg().getLegTimings().getScheduledDepartureDateTime().getLocal())) {
                    return flight;
                }
            }
        }
        return null;
    }

    /**
     * Reads the cached entry and checks its age only when it holds a flight. On any exception it
     * logs and returns whatever was read, which may be null.
     */
    public FlightCacheEntry fetchFlight(String flightNumber, String departureDate) {
        FlightCacheEntry trackedRtad = null;
        try {
            trackedRtad = RtadFlightDao.getRtadForFlight(flightNumber, departureDate);
            if (trackedRtad.getFlight() != null) {
                evictIfStale(trackedRtad);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return trackedRtad;
    }

    /**
     * The flight number goes without its carrier prefix. The date is the departure date for departures and
     * the arrival date otherwise, reparsed into ISO date form. Returns null on any failure.
     */
    public final Map<String, Object> buildRequestParams(TrackedFlight flight) {
        try {
            Map<String, Object> requestParams = new HashMap();
            requestParams.put("source", "trackedFlight");
            // Tracked flights are stored with their carrier ("BA0117"); the request adds "BA-" itself.
            requestParams.put("flightNumber", flight.getFlightNumber().replaceFirst("^BA", ""));
            if (flight.isDeparture()) {
                requestParams.put("arrivalsOrDepartures", "Departures");
                requestParams.put("date", new CalendarDay(DateTimeUtils.defaultDateTimeFormat().parse(flight.getDepartureDate()), DateTimeUtils.isoDateFormat()).getDateString());
            } else {
                requestParams.put("arrivalsOrDepartures", "Arrivals");
                requestParams.put("date", new CalendarDay(DateTimeUtils.defaultDateTimeFormat().parse(flight.getArrivalDate()), DateTimeUtils.isoDateFormat()).getDateString());
            }
            return requestParams;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /**
     * Gathers the cached flight for every trip, tags each with a search type that follows the
     * trip's direction, and sorts the list by departure.
     */
    public List<RtadFlight> getTrackedFlights() {
        try {
            List<RtadFlight> result = new ArrayList();
            for (TrackedFlight flight : CheckInHelper.getAllTrips()) {
                FlightCacheEntry fce = fetchFlight(flight.getFlightNumber(), flight.getDepartureDate());
                // Trips with no cached flight are skipped; a null entry from fetchFlight throws
                // here, and the whole method then returns null.
                if (fce.getFlight() != null) {
                    if (fce.getFlight() == null) {
                        fce.setFlight(new RtadFlight());
                    }
                    if (flight.isDeparture()) {
                        fce.getFlight().setSearchType("Departures");
                    } else {
                        fce.getFlight().setSearchType("Arrivals");
                    }
                    result.add(fce.getFlight());
                }
            }
            if (!result.isEmpty()) {
                // The comparator calls selectDepartureLeg, so the search state stored by
                // setResults also decides which leg each flight is sorted by and may trim legs.
                Collections.sort(result, new DepartureComparator());
            }
            return result;
        } catch (Exception e2) {
            ErrorLogger.logException(e2);
            return null;
        }
    }

    /**
     * Starts one loader per tracked flight, but only when the tracked-flight service is due for an
     * update and the list is non-empty; a null map from buildRequestParams is passed on unchanged.
     */
    public final void loadTrackedFlights(LoadingDialog loadingDialog, List<TrackedFlight> flights, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT) && flights != null && flights.size() > 0) {
                for (TrackedFlight flight : flights) {
                    new FlightRefreshTasks.TrackedFlightRtadLoader(buildRequestParams(flight), uiDecoupler, flight, loadingDialog).startLoading();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * True when flight numbers match ignoring case and the tracked departure date is the same day
     * as the chosen leg's scheduled local departure. The leg is chosen by the tracked direction,
     * and choosing it may trim rtad's legs.
     */
    public final boolean matchesTrackedFlight(TrackedFlight tf, RtadFlight rtad) {
        if (!(rtad == null || tf == null)) {
            try {
                FlightLeg leg;
                if (tf.isDeparture()) {
                    leg = selectDepartureLeg(rtad);
                } else {
                    leg = selectArrivalLeg(rtad);
                }
                if (tf.getFlightNumber() == null || tf.getDepartureDate() == null || rtad.getFlightNumber() == null || leg.getLegTimings().getScheduledDepartureDateTime() == null || !tf.getFlightNumber().equalsIgnoreCase(rtad.getFlightNumber()) || leg.getLegTimings().getScheduledDepartureDateTime() == null || !isSameDay(tf.getDepartureDate(), leg.getLegTimings().getScheduledDepartureDateTime().getLocal())) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return false;
    }

    public boolean isByLocation() {
        if (getServiceType() == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_LOCATION) {
            return true;
        }
        return false;
    }

    public boolean isByRoute() {
        if (getServiceType() == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_ROUTE) {
            return true;
        }
        return false;
    }

    /**
     * False when no search is stored; otherwise arrivalsOrDepartures must be present, because a
     * missing key throws here.
     */
    public boolean isDepartures() {
        boolean departures = false;
        if (this.searchParams == null) {
            return false;
        }
        if (((String) this.searchParams.get("arrivalsOrDepartures")).equalsIgnoreCase("Departures")) {
            departures = true;
        }
        return departures;
    }

    /**
     * A given type counts as a departure unless it is exactly "Arrivals". With no type, the stored
     * search decides, and the default is departure when no search or key is stored.
     */
    public boolean isDepartureType(String rtadFlightType) {
        boolean departure = true;
        if (rtadFlightType != null) {
            if (rtadFlightType.equals("Arrivals")) {
                departure = false;
            }
            return departure;
        } else if (this.searchParams == null || this.searchParams.get("arrivalsOrDepartures") == null) {
            return true;
        } else {
            return isDepartures();
        }
    }

    /**
     * Compares only the calendar day, using commons-lang DateUtils after parsing both strings with
     * the default date-time format; input that fails to parse logs and gives false.
     */
    public boolean isSameDay(String date1Str, String date2Str) {
        try {
            return DateUtils.isSameDay(DateTimeUtils.defaultDateTimeFormat().parse(date1Str), DateTimeUtils.defaultDateTimeFormat().parse(date2Str));
        } catch (ParseException e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Thin entry point that passes its arguments to loadAfterLogin in its own order and logs
     * anything thrown.
     */
    public void refreshTrackedFlights(final List<TrackedFlight> flights, final LoadingDialog loadingDialog, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            loadAfterLogin(loadingDialog, flights, uiDecoupler);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * With a valid token it loads at once; otherwise it fetches a token first and loads from the
     * success callback.
     */
    public final void loadAfterLogin(final LoadingDialog loadingDialog, final List<TrackedFlight> flights, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
        try {
            TypedWrapper<OAuthResponse> sessionListener = new TypedWrapper<OAuthResponse>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    // An error with a message shows a generic dialog; one without a message is
                    // treated as an expired session.
                    if (errorMessage != null) {
                        MessageDialogHelper.showDialog(uiDecoupler.activity(), errorCode, errorMessage);
                    } else {
                        MessageDialogHelper.showSessionExpiredDialog(errorCode, uiDecoupler.activity());
                    }
                }

                @Override
                public void onSuccess(OAuthResponse response) {
                    RetrievalController.this.loadTrackedFlights(loadingDialog, flights, uiDecoupler);
                }
            };
            if (OAuthServiceImpl.getInstance().isTokenValid()) {
                loadTrackedFlights(loadingDialog, flights, uiDecoupler);
            } else {
                OAuthServiceImpl.getInstance().fetchToken(sessionListener);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Saves each retrieved flight that matches the tracked flight as a new cache entry, so several
     * matches each get saved. Matching can trim legs first, so the saved flight may carry fewer
     * legs.
     */
    public void updateMatchingFlights(List<RtadFlight> trackedFlights, TrackedFlight flight) {
        try {
            if (flight != null && trackedFlights != null && !trackedFlights.isEmpty()) {
                for (RtadFlight rtad : trackedFlights) {
                    if (matchesTrackedFlight(flight, rtad)) {
                        FlightCacheEntry tfr = new FlightCacheEntry(null);
                        tfr.setFlight(rtad);
                        RtadFlightDao.saveTrackedFlightRtad(tfr);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Must run before the leg selectors, comparators and type checks, since they all read the
     * three fields set here.
     */
    public void setResults(ServerServiceEnum serverServiceEnum, Map<String, Object> searchParams, RtadFlights flights) {
        this.flights = flights.getFlight();
        this.serviceType = serverServiceEnum;
        this.searchParams = searchParams;
        // State is stored before sorting because the comparators call the leg selectors, which
        // read serviceType and searchParams. A missing arrivalsOrDepartures key throws and is
        // logged, leaving the list unsorted.
        try {
            if (((String) searchParams.get("arrivalsOrDepartures")).equalsIgnoreCase("Departures")) {
                Collections.sort(this.flights, new DepartureComparator());
            } else {
                Collections.sort(this.flights, new ArrivalComparator());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Trims the legs before the departure airport first and then the legs after the arrival
     * airport; each step acts only when the stored search calls for it.
     */
    public void selectLegs(RtadFlight currentFlight) {
        selectDepartureLeg(currentFlight);
        selectArrivalLeg(currentFlight);
    }

    public void evictIfStale(FlightCacheEntry trackedRtad) {
        Calendar cal = DateTimeUtils.getCurrentCalendarDefault();
        // Field 12 is Calendar.MINUTE, so the cutoff is ten minutes before now.
        cal.add(12, -10);
        // An entry stamped fifteen minutes ago gets a fresh timestamp and is saved again; one
        // stamped five minutes ago is left as it is.
        if (trackedRtad.getTimestamp() < cal.getTimeInMillis()) {
            trackedRtad.refreshTimestamp();
            RtadFlightDao.saveTrackedFlightRtad(trackedRtad);
        }
    }
}
