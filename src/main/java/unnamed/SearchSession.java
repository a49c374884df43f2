/*
 * Keeps the state of a flight availability search in two process-wide instances, one per
 * direction. Callers fetch them with getInstance(inbound), and clear replaces both at once.
 * setResults stores both journeys' flights and the calendar recommendations, sorts the
 * recommendations and builds one CalendarDay for each. It marks the day that matches selectedDate
 * and then marks the session loaded. Every instance method is synchronized on its instance, and
 * each list getter returns a new list. Direction is decided by identity: a session counts as
 * inbound only while it is the current INBOUND object.
 */
package unnamed;

import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendationBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The flight availability search of the booking flow, one instance for the outbound journey and
 * one for the return journey (inbound = true). The no-argument form is the outbound one. State is
 * held in memory for the life of the process.
 */
public final class SearchSession implements FsaTarget {

    /**
     * These are not final, since clear swaps in new sessions. getInstance() reads OUTBOUND without
     * the class lock, while getInstance(boolean) takes it.
     */
    private static SearchSession OUTBOUND = new SearchSession();
    private static SearchSession INBOUND = new SearchSession();

    /**
     * A new session starts with loaded false, so hasPendingResults is true until markLoaded runs,
     * either directly or through setResults.
     */
    private boolean loaded;
    private boolean refreshing;
    private boolean airportSubstituted;
    private boolean airportDialogShown;
    private boolean calendarIconHidden;
    private boolean alternativeLayout;
    private boolean headerHidden;
    private boolean alternative;
    private Date earliestDate;
    private Date selectedDate;
    private Date outboundDate;
    private CalendarDay selectedDay;
    private String transactionId;
    private String taxWarningText;
    private String originCode;
    private String originName;
    private String destinationCode;
    private String destinationName;
    private String departureAirportCode;
    private String arrivalAirportCode;
    private String originalOriginAirportName;
    private String originalDestinationAirportName;
    private AvailabilityDetails selectedAvailabilityDetails;
    /**
     * Kept in step with calendarRecommendations: same order, one day per recommendation, rebuilt
     * by each setResults call.
     */
    private final List<CalendarDay> calendarDays = new ArrayList<>();
    private final List<CalendarRecommendationBase> calendarRecommendations = new ArrayList<>();
    private final List<AvailabilityDetails> outboundDetails = new ArrayList<>();
    private final List<AvailabilityDetails> inboundDetails = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    private SearchSession() {
    }

    /** Starts a new search: both legs' sessions of the previous one are dropped. */
    public static synchronized void clear() {
        // References obtained before this call still point to the old sessions with their old
        // state. An old inbound session then no longer equals INBOUND, so its primary and
        // secondary availability swap.
        OUTBOUND = new SearchSession();
        INBOUND = new SearchSession();
    }

    public static synchronized SearchSession getInstance(boolean inbound) {
        // For example, getInstance(true) returns the return-journey session and getInstance(false)
        // the outbound one. These are the same objects that getSession and the no-argument
        // getInstance give.
        return inbound ? INBOUND : OUTBOUND;
    }

    public static SearchSession getInstance() {
        return OUTBOUND;
    }

    public static SearchSession getSession(boolean inbound) {
        return getInstance(inbound);
    }

    /** Marks that the results for this direction have arrived. */
    public synchronized void markLoaded() {
        loaded = true;
        refreshing = false;
    }

    /**
     * The answer of this direction's search: the flights of both journeys, and the calendar around
     * the selected day in date order, that day selected and holding this direction's flights.
     */
    public synchronized void setResults(List<AvailabilityDetails> outbound, List<AvailabilityDetails> inbound,
                                        List<? extends CalendarRecommendationBase> calendar) {
        // Each list is cleared and refilled, so results replace earlier ones rather than add to
        // them. A null argument makes addAll throw after the lists before it have already been
        // replaced.
        outboundDetails.clear();
        outboundDetails.addAll(outbound);
        inboundDetails.clear();
        inboundDetails.addAll(inbound);
        calendarRecommendations.clear();
        calendarRecommendations.addAll(calendar);
        // Sorted by the recommendations' natural order before the loop, so calendarDays comes out
        // in that same order.
        Collections.sort(calendarRecommendations);
        calendarDays.clear();
        for (CalendarRecommendationBase recommendation : calendarRecommendations) {
            CalendarDay day = new CalendarDay(recommendation.getDate(), DateFormats.getDateFormat());
            // Date.equals matches only the identical millisecond instant. If selectedDate is null,
            // no day is selected.
            if (recommendation.getDate().equals(selectedDate)) {
                day.setSelected(true);
                // The selected day's availability receives a copy of this direction's own flights.
                // For example, on the inbound session with 3 outbound and 5 inbound flights, it
                // receives the 5 inbound ones.
                recommendation.getAvailability().flights = getPrimaryAvailability();
            }
            calendarDays.add(day);
        }
        // Called last, so the session reports results as no longer pending only once the lists and
        // calendar are in place. It also clears refreshing.
        markLoaded();
    }

    /** True while a search for this direction has been started and its results have not arrived. */
    public synchronized boolean hasPendingResults() {
        // A session where no search has run also counts as pending, because loaded starts false.
        // Only markLoaded ends it, and only clear brings it back.
        return !loaded;
    }

    public synchronized boolean hasResults() {
        // True when either journey has a flight, so a search that returned only outbound flights
        // still counts.
        return !outboundDetails.isEmpty() || !inboundDetails.isEmpty();
    }

    public synchronized boolean hasWarning() {
        // A null or empty text gives false.
        return taxWarningText != null && !taxWarningText.isEmpty();
    }

    public synchronized boolean isRefreshing() {
        return refreshing;
    }

    public synchronized void setEarliestDate(Date earliestDate) {
        this.earliestDate = earliestDate;
    }

    public synchronized Date getEarliestDate() {
        return earliestDate;
    }

    /** The calendar days of this direction's search. */
    public synchronized List<CalendarDay> getCalendarDays() {
        // The new list holds the same CalendarDay objects, so changing a returned day changes the
        // session's day.
        return new ArrayList<>(calendarDays);
    }

    public synchronized Date getSelectedDate() {
        return selectedDate;
    }

    public synchronized void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    /** The flight chosen on this leg, null until one is. */
    public synchronized AvailabilityDetails getSelectedFlight() {
        return selectedAvailabilityDetails;
    }

    public synchronized void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    public synchronized Date getOutboundDate() {
        return outboundDate;
    }

    public synchronized String getTaxWarningText() {
        return taxWarningText;
    }

    public synchronized boolean isCalendarIconHidden() {
        return calendarIconHidden;
    }

    public synchronized boolean isAlternativeLayout() {
        return alternativeLayout;
    }

    public synchronized boolean isHeaderHidden() {
        return headerHidden;
    }

    public synchronized boolean isAlternative() {
        return alternative;
    }

    public synchronized List<Object> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized List<AvailabilityDetails> getOutboundDetails() {
        return new ArrayList<>(outboundDetails);
    }

    public synchronized List<AvailabilityDetails> getInboundDetails() {
        return new ArrayList<>(inboundDetails);
    }

    /** The flights of this direction's own journey. */
    public synchronized List<AvailabilityDetails> getPrimaryAvailability() {
        // Decided by comparing this with the current INBOUND instance, not by a stored flag.
        return new ArrayList<>(this == INBOUND ? inboundDetails : outboundDetails);
    }

    /** The flights of the other journey that came back with the same search. */
    public synchronized List<AvailabilityDetails> getSecondaryAvailability() {
        return new ArrayList<>(this == INBOUND ? outboundDetails : inboundDetails);
    }

    public synchronized List<CalendarRecommendationBase> getCalendarRecommendations() {
        return new ArrayList<>(calendarRecommendations);
    }

    public synchronized String getTransactionId() {
        return transactionId;
    }

    public synchronized String getOriginCode() {
        return originCode;
    }

    public synchronized String getOriginName() {
        return originName;
    }

    public synchronized String getDestinationCode() {
        return destinationCode;
    }

    public synchronized String getDestinationName() {
        return destinationName;
    }

    public synchronized String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public synchronized String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    @Override
    public synchronized String getOriginCity() {
        // Returns the same field as getOriginName; getDestinationCity likewise matches
        // getDestinationName.
        return originName;
    }

    @Override
    public synchronized String getDestinationCity() {
        return destinationName;
    }

    @Override
    public synchronized AvailabilityDetails getSelectedAvailabilityDetails() {
        return selectedAvailabilityDetails;
    }

    @Override
    public synchronized boolean isAirportSubstituted() {
        return airportSubstituted;
    }

    @Override
    public synchronized boolean isAirportDialogShown() {
        return airportDialogShown;
    }

    @Override
    public synchronized void setAirportDialogShown() {
        // Only ever set to true. Only clear, by replacing the session, brings back a session where
        // it is false.
        airportDialogShown = true;
    }

    @Override
    public synchronized String getOriginalOriginAirportName() {
        return originalOriginAirportName;
    }

    @Override
    public synchronized String getOriginalDestinationAirportName() {
        return originalDestinationAirportName;
    }
}
