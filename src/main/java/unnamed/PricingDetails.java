package unnamed;

/**
 * The pricing of the booking being paid for: its fulfilment options.
 */
public class PricingDetails {

    protected FulfilmentOptions fulfilmentOptions;

    public FulfilmentOptions getFulfilmentOptions() {
        return fulfilmentOptions;
    }
}
