package unnamed;

/**
 * A lowest fare of the lowest-price search: the rounded price, in its currency, of a cabin and
 * trip type from an outbound date.
 */
public class LowestPrice {

    private final String outboundDate;
    private final String tripType;
    private final String currencyCode;
    private final int roundedPrice;
    private final String cabin;

    public LowestPrice(String outboundDate, String tripType, String currencyCode, int roundedPrice, String cabin) {
        this.outboundDate = outboundDate;
        this.tripType = tripType;
        this.currencyCode = currencyCode;
        this.roundedPrice = roundedPrice;
        this.cabin = cabin;
    }

    public String getOutboundDate() {
        return outboundDate;
    }

    public int getRoundedPrice() {
        return roundedPrice;
    }
}
