/*
 * Holds one saved flight search as plain string fields, filled one setter at a time; no value is
 * checked, parsed or converted. Only the two location names and the two dates can be read back;
 * the other fields have setters only.
 */
package unnamed;

/**
 * One saved flight search of the recent searches service's reply, as its parameters name it
 * (codes, location names, dates, passenger counts and cabin, all as the service's strings).
 */
public class Search {

    /**
     * Every field starts null and stays null until its setter runs. Setters store null or empty
     * strings exactly as given.
     */
    private String searchId;
    private String searchType;
    private String uci;
    private String url;
    private String lastUpdateTime;
    private String departureAirport;
    private String arrivalAirport;
    private String departureLocationName;
    private String arrivalLocationName;
    /**
     * Dates are kept as the raw strings passed in. Nothing here parses them, so neither their
     * format nor the order of departure and return is checked.
     */
    private String departureDate;
    private String returnDate;
    private String cabinCode;
    private String ticketType;
    private String fixedDate;
    /**
     * The passenger counts are strings too. A value such as "2" is never turned into a number, and
     * no total or limit is computed from them.
     */
    private String adults;
    private String youngAdults;
    private String children;
    private String infants;

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setUci(String uci) {
        this.uci = uci;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    /**
     * Like the other getters, this returns the stored value as is, so it is null if its setter was
     * never called.
     */
    public String getDepartureLocationName() {
        return departureLocationName;
    }

    public void setDepartureLocationName(String departureLocationName) {
        this.departureLocationName = departureLocationName;
    }

    public String getArrivalLocationName() {
        return arrivalLocationName;
    }

    public void setArrivalLocationName(String arrivalLocationName) {
        this.arrivalLocationName = arrivalLocationName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public void setYoungAdults(String youngAdults) {
        this.youngAdults = youngAdults;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setInfants(String infants) {
        this.infants = infants;
    }
}
