package unnamed;

/**
 * The cabin asked for in a price quote: its code, the market's code and the fare type.
 */
public class CabinSelection {

    protected String cabinCode;
    protected String marketCode;
    protected TicketType fareType;

    public CabinSelection(String cabinCode, String marketCode, TicketType fareType) {
        this.cabinCode = cabinCode;
        this.marketCode = marketCode;
        this.fareType = fareType;
    }
}
