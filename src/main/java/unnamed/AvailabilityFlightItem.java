package unnamed;

import android.app.Activity;
import android.view.View;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.ui.view.ViewType;

/**
 * One flight of a leg's list: from, to and its stops. A tap opens the flight's details.
 */
public class AvailabilityFlightItem extends AvailabilityTextItem {
    private final FlightOrderLine flight;
    private final NFSAvailabilityActivity host;

    public AvailabilityFlightItem(Activity activity, FlightOrderLine flight, NFSAvailabilityActivity host) {
        super(activity);
        this.flight = flight;
        this.host = host;
    }

    @Override
    public String getText() {
        if (flight == null || flight.getSegments().isEmpty()) {
            return "";
        }
        FullFlight first = flight.getSegments().get(0).getFullFlight();
        FullFlight last = flight.getSegments().get(flight.getSegments().size() - 1).getFullFlight();
        return context.getString(R.string.nfs_availability_flight, first.getDepartureAirportName(), last.getArrivalAirportName(), flight.getSegments().size() - 1);
    }

    @Override
    public int getViewType() {
        return ViewType.AVAILABILITY_FLIGHT_DETAIL.ordinal();
    }

    @Override
    public void bindView(View view, int position) {
        super.bindView(view, position);
        view.setOnClickListener(v -> {
            if (host != null && flight != null) {
                host.showFlightLine(flight, false, host.isInbound());
            }
        });
    }
}
