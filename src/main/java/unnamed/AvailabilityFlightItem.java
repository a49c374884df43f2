/*
 * Builds the text and tap handling of one availability row. The three-argument constructor makes a
 * plain flight row. The seven-argument one adds the availability details and the price-list
 * settings, and takes the host only when the activity is an NFSAvailabilityActivity. getText adds
 * the lowest matching fare to the route text, and bindView sets the selected state and routes
 * taps.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.availability.CabinCombination;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.ui.view.ViewType;

import java.util.List;

/**
 * One flight of a leg's list: from, to and its stops. A tap opens the flight's details. On the
 * price list the row also shows the flight's lowest fare among the given cabins (all when none are
 * given) in the search's currency, the page's chosen flight shows as selected, and a tap goes to
 * the page's price row listener when it has one.
 */
public class AvailabilityFlightItem extends AvailabilityTextItem {
    private final FlightOrderLine flight;
    private final NFSAvailabilityActivity host;
    private AvailabilityDetails details;
    private boolean inbound;
    private String currency;
    private List<CabinClass2> cabins;
    private ViewClickListener priceListener;
    private AvailabilityDetails chosen;

    public AvailabilityFlightItem(Activity activity, FlightOrderLine flight, NFSAvailabilityActivity host) {
        super(activity);
        this.flight = flight;
        this.host = host;
    }

    public AvailabilityFlightItem(Activity activity, AvailabilityDetails details, boolean inbound, String currency, List<CabinClass2> cabins, ViewClickListener priceListener, AvailabilityDetails chosen) {
        // A non-NFSAvailabilityActivity gives a null host, which leaves bindView's tap without the
        // detail fallback.
        this(activity, details.getFlightDetails(), activity instanceof NFSAvailabilityActivity ? (NFSAvailabilityActivity) activity : null);
        this.details = details;
        this.inbound = inbound;
        this.currency = currency;
        this.cabins = cabins;
        this.priceListener = priceListener;
        this.chosen = chosen;
    }

    @Override
    public String getText() {
        String text = getFlightText();
        Double lowest = null;
        // With no details the loop runs over an empty list, so lowest stays null and only the
        // flight text is returned.
        for (CabinCombination combination : details == null ? List.<CabinCombination>of() : details.getCabinList()) {
            // A null cabin list accepts every combination, and each fare below the running lowest
            // replaces it: fares 320, 210 and 450 in allowed cabins give 210.
            if ((cabins == null || cabins.contains(combination.getCabin(inbound))) && (lowest == null || combination.getFare() < lowest)) {
                lowest = combination.getFare();
            }
        }
        // A missing currency is passed to the format as an empty string.
        return lowest == null ? text : context.getString(R.string.nfs_availability_from_price, text, currency == null ? "" : currency, lowest);
    }

    private String getFlightText() {
        // No flight or no segments gives empty text rather than failing on get(0).
        if (flight == null || flight.getSegments().isEmpty()) {
            return "";
        }
        FullFlight first = flight.getSegments().get(0).getFullFlight();
        FullFlight last = flight.getSegments().get(flight.getSegments().size() - 1).getFullFlight();
        // Stops are segments minus one: a three-segment flight shows 2 stops, and a direct one
        // shows 0.
        return context.getString(R.string.nfs_availability_flight, first.getDepartureAirportName(), last.getArrivalAirportName(), flight.getSegments().size() - 1);
    }

    @Override
    public int getViewType() {
        return ViewType.AVAILABILITY_FLIGHT_DETAIL.ordinal();
    }

    @Override
    public void bindView(View view, int position) {
        super.bindView(view, position);
        // Compared by identity, so only the same details instance as chosen marks the row
        // selected.
        view.setSelected(details != null && details == chosen);
        view.setOnClickListener(v -> {
            // The price listener takes precedence; without it the tap opens the flight's details
            // on the host, using the host's inbound flag rather than this row's.
            if (priceListener != null) {
                priceListener.onClick(v);
            } else if (host != null && flight != null) {
                host.showFlightLine(flight, false, host.isInbound());
            }
        });
    }
}
