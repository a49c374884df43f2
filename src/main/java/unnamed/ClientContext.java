package unnamed;

import com.ba.mobile.connect.json.nfs.PointOfSale;

/**
 * Where the app sells from for one journey of the current search (inbound = true for the return
 * journey): the point of sale and the market.
 */
public final class ClientContext {

    private static ClientContext outbound;
    private static ClientContext inbound;

    private PointOfSale pointOfSale;
    private Market market;

    private ClientContext() {
    }

    public static synchronized ClientContext getInstance(boolean inboundJourney) {
        if (inboundJourney) {
            if (inbound == null) {
                inbound = new ClientContext();
            }
            return inbound;
        }
        if (outbound == null) {
            outbound = new ClientContext();
        }
        return outbound;
    }

    public synchronized PointOfSale getPointOfSale() {
        return pointOfSale;
    }

    public synchronized Market getMarket() {
        return market;
    }

    /**
     * A market, known by its code.
     */
    public static class Market {

        protected String code;

        public String getCode() {
            return code;
        }
    }
}
