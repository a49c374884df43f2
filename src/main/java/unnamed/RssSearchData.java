/*
 * Collects the fields of one search through setters and turns them into a RecentSearchData in a
 * single call. Every field starts empty, so any field never set reaches the recent search as an
 * empty string.
 */
package unnamed;

import com.ba.mobile.selling.recentsearches.domain.RecentSearchData;

/**
 * A search of the older plan page, filled field by field, in the form the web screen saves as a
 * recent search (every value a string, an empty inbound date for a one-way trip).
 */
public class RssSearchData {

    /**
     * The empty default is how a one-way search, whose inbound date is never set, is saved; a
     * setter given null would pass null on instead.
     */
    private String departureCode = "";
    private String arrivalCode = "";
    private String cabinCode = "";
    private String outboundDate = "";
    private String inboundDate = "";
    private String adultCount = "";
    private String youthCount = "";
    private String childCount = "";
    private String infantCount = "";
    private String flexible = "";
    private String ticketType = "";

    public void setDepartureCode(String departureCode) { this.departureCode = departureCode; }

    public void setArrivalCode(String arrivalCode) { this.arrivalCode = arrivalCode; }

    public void setCabinCode(String cabinCode) { this.cabinCode = cabinCode; }

    public void setOutboundDate(String outboundDate) { this.outboundDate = outboundDate; }

    public void setInboundDate(String inboundDate) { this.inboundDate = inboundDate; }

    public void setAdultCount(String adultCount) { this.adultCount = adultCount; }

    public void setYouthCount(String youthCount) { this.youthCount = youthCount; }

    public void setChildCount(String childCount) { this.childCount = childCount; }

    public void setInfantCount(String infantCount) { this.infantCount = infantCount; }

    public void setFlexible(String flexible) { this.flexible = flexible; }

    public void setTicketType(String ticketType) { this.ticketType = ticketType; }

    public RecentSearchData toRecentSearchData() {
        // All eleven arguments are strings, so a pair given in the wrong order would still
        // compile. The order must therefore follow RecentSearchData's constructor exactly.
        return new RecentSearchData(departureCode, arrivalCode, cabinCode, outboundDate, inboundDate,
                adultCount, youthCount, childCount, infantCount, flexible, ticketType);
    }
}
