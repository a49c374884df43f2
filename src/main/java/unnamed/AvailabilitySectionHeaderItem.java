package unnamed;

import android.content.Context;

/**
 * The price list's heading over the other journey's flights, as on the flight list.
 */
public class AvailabilitySectionHeaderItem extends AvailabilitySectionItem {

    public AvailabilitySectionHeaderItem(Context context, boolean priceView, boolean hasPrimaryFlights, boolean inbound) {
        super(context, priceView, hasPrimaryFlights, inbound);
    }
}
