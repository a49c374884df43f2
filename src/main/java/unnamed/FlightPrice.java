/*
 * A flight's per-cabin prices live in one Pricing object, created with the FlightPrice and never
 * replaced.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * A flight's prices, one per cabin.
 */
public class FlightPrice {
    private final Pricing pricing = new Pricing();

    public Pricing getPricing() {
        return pricing;
    }

    public static class Pricing {
        /**
         * EnumMap holds one price per cabin in CabinClass2 declaration order. The getter returns
         * this live map, so callers fill it in place.
         */
        private final Map<CabinClass2, CabinPrice> cabinPrices = new EnumMap<>(CabinClass2.class);

        public Map<CabinClass2, CabinPrice> getCabinPrices() {
            return cabinPrices;
        }
    }
}
