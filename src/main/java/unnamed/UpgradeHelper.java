package unnamed;

import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the older upgrade screens.
 */
public final class UpgradeHelper {

    private UpgradeHelper() {
    }

    /**
     * How many passengers of each type the quote of the price response holds; empty without a
     * quote or passengers.
     */
    public static Map<PassengerTypeLegacy, Integer> getPassengerCounts(GetMobileUpgradeIncrementalPriceResponse response) {
        final Map<PassengerTypeLegacy, Integer> counts = new HashMap<>();
        if (response != null && response.getQuote() != null && response.getQuote().getPassengers() != null) {
            for (Passenger passenger : response.getQuote().getPassengers()) {
                final PassengerTypeLegacy type = passenger.getPassengerTypeLegacy();
                if (type != null) {
                    final Integer count = counts.get(type);
                    counts.put(type, count == null ? 1 : count + 1);
                }
            }
        }
        return counts;
    }
}
