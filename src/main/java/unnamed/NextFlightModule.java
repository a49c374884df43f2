package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.ba.mobile.common.model.bookings.local.FlightSegment;

/**
 * The older home next-flight module: shown while there is a next flight. The home shell
 * (NextFlightModuleHome) holds the flight's card and actions and reloads them on refresh.
 */
public class NextFlightModule extends BaseModuleView {

    private FlightSegment flightSegment;

    public NextFlightModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlightSegment(FlightSegment flightSegment) {
        this.flightSegment = flightSegment;
    }

    public void refresh() {
        setVisibility(flightSegment == null ? GONE : VISIBLE);
    }
}
