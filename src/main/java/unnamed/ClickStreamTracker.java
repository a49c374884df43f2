/*
 * Keeps the last flight search in static fields, so one copy lives for the whole process and every
 * caller shares it. Every method is static synchronized and so locks on the class. saveSearch
 * replaces all fields in one locked step, while each getter locks only for its own read, so
 * several getters called in turn can return values from different saves. Until the first save the
 * fields hold the defaults set below.
 */
package unnamed;

import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.TicketTypeEnum;
import com.ba.mobile.model.Airport;

/**
 * Holds the last flight search for the running app: the plan screen saves it when a search starts
 * and reads it back to fill its form; the passenger screen stores the counts chosen there.
 */
public final class ClickStreamTracker {

    /**
     * Defaults before any save: economy, a restricted ticket, one adult and no other passengers, a
     * return trip, and null airports, dates and search key.
     */
    private static CabinTypeEnum cabinType = CabinTypeEnum.ECONOMY;
    private static TicketTypeEnum ticketType = TicketTypeEnum.RESTRICTED;
    private static int adultCount = 1;
    private static int youthCount;
    private static int childCount;
    private static int infantCount;
    private static Airport departureAirport;
    private static Airport arrivalAirport;
    private static boolean returnTrip = true;
    private static CheckinStatusInfo outboundDate;
    private static CheckinStatusInfo inboundDate;
    private static String searchKey;

    private ClickStreamTracker() {
    }

    public static synchronized void saveSearch(final CabinTypeEnum cabin, final TicketTypeEnum ticket,
                                               final int adults, final int youths, final int children,
                                               final int infants, final Airport departure, final Airport arrival,
                                               final boolean isReturn, final CheckinStatusInfo outbound,
                                               final CheckinStatusInfo inbound, final String key) {
        cabinType = cabin;
        ticketType = ticket;
        // Counts go through trackPassengerSelection. The class lock is re-entrant, so this call
        // does not block while saveSearch already holds it.
        trackPassengerSelection(adults, youths, children, infants);
        departureAirport = departure;
        arrivalAirport = arrival;
        returnTrip = isReturn;
        outboundDate = outbound;
        inboundDate = inbound;
        searchKey = key;
    }

    /**
     * Stores the passenger counts chosen on the passenger screen.
     */
    public static synchronized void trackPassengerSelection(final int adults, final int youngAdults,
                                                            final int children, final int infants) {
        // No count is checked, so zero or negative values are stored as given.
        adultCount = adults;
        youthCount = youngAdults;
        childCount = children;
        infantCount = infants;
    }

    public static synchronized String getSearchKey() {
        return searchKey;
    }

    public static synchronized CabinTypeEnum getCabinType() {
        return cabinType;
    }

    public static synchronized TicketTypeEnum getTicketType() {
        return ticketType;
    }

    public static synchronized int getAdultCount() {
        return adultCount;
    }

    /**
     * getYouthCount and getYoungAdultCount both read youthCount, the value saved as youths or
     * youngAdults.
     */
    public static synchronized int getYouthCount() {
        return youthCount;
    }

    public static synchronized int getYoungAdultCount() {
        return youthCount;
    }

    public static synchronized int getChildCount() {
        return childCount;
    }

    public static synchronized int getInfantCount() {
        return infantCount;
    }

    public static synchronized Airport getDepartureAirport() {
        return departureAirport;
    }

    public static synchronized Airport getArrivalAirport() {
        return arrivalAirport;
    }

    public static synchronized boolean isReturnTrip() {
        return returnTrip;
    }

    /**
     * The stored date object is returned as it was saved, not copied, and is null until a search
     * is saved.
     */
    public static synchronized CheckinStatusInfo getOutboundDate() {
        return outboundDate;
    }

    public static synchronized CheckinStatusInfo getInboundDate() {
        return inboundDate;
    }
}
