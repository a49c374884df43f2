package unnamed;

/**
 * A cabin's price on a flight, with the product it sells.
 */
public class CabinPrice {
    protected CabinProduct product;

    public CabinProduct getProduct() {
        return product;
    }
}
