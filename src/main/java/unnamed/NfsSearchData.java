/*
 * Carries the parameters of one flight search as public final fields set once in the constructor,
 * so the search can be handed from the plan page to the availability flow without its fields being
 * reassigned.
 */
package unnamed;

import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.TicketTypeEnum;
import com.ba.mobile.model.Airport;

/**
 * One flight search of the older plan page, as the native availability flow is handed it.
 */
public class NfsSearchData {

    public final CabinTypeEnum cabinType;
    public final CheckinStatusInfo outboundDate;
    public final Airport departureAirport;
    public final boolean isReturnTrip;
    /**
     * The passenger counts are stored as given, with no check for zero, negative numbers or a
     * total.
     */
    public final int adultCount;
    public final int youthCount;
    public final int childCount;
    public final int infantCount;
    /**
     * Stored whatever isReturnTrip says; the constructor does not tie the two together.
     */
    public final CheckinStatusInfo inboundDate;
    public final TicketTypeEnum ticketType;
    public final Airport arrivalAirport;

    public NfsSearchData(CabinTypeEnum cabinType, CheckinStatusInfo outboundDate, Airport departureAirport,
                         boolean isReturnTrip, int adultCount, int youthCount, int childCount, int infantCount,
                         CheckinStatusInfo inboundDate, TicketTypeEnum ticketType, Airport arrivalAirport) {
        this.cabinType = cabinType;
        this.outboundDate = outboundDate;
        this.departureAirport = departureAirport;
        this.isReturnTrip = isReturnTrip;
        this.adultCount = adultCount;
        this.youthCount = youthCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.inboundDate = inboundDate;
        this.ticketType = ticketType;
        this.arrivalAirport = arrivalAirport;
    }
}
