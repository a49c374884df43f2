package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.json.sub.RtadStatus;
import com.ba.mobile.enums.IntentExtraEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The flights of a flight status search, or the tracked flights, one row each: flight number,
 * route, times and status. Tapping a row opens that flight's details (RtadFlightActivity): a
 * searched flight by its position in the search results, a tracked flight by its number and
 * scheduled departure, which the details screen looks up in the tracked-flight store.
 */
public class TrackedFlightsAdapter extends ArrayAdapter<RtadFlight> {

    private final RtadListActivity activity;
    private final CalendarDay day;
    private final boolean trackedFlights;

    public TrackedFlightsAdapter(RtadListActivity activity, List<RtadFlight> flights, CalendarDay day, boolean trackedFlights) {
        super(activity, R.layout.rtad_flight_list_row, flights == null ? new ArrayList<>() : new ArrayList<>(flights));
        this.activity = activity;
        this.day = day;
        this.trackedFlights = trackedFlights;
    }

    /** The searched day shown in the list's header; null for the tracked flights. */
    public CalendarDay getDay() {
        return day;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.rtad_flight_list_row, parent, false);
        RtadFlight flight = getItem(position);
        FlightLeg first = flight == null ? null : flight.getFirstLeg();
        FlightLeg last = flight == null ? null : flight.getLastFlightLeg();
        TextView number = row.findViewById(R.id.flightNumber);
        TextView route = row.findViewById(R.id.flightRoute);
        TextView times = row.findViewById(R.id.flightTimes);
        TextView status = row.findViewById(R.id.flightStatus);
        number.setText(flight == null ? "" : flight.getFlightNumber());
        route.setText(RtadRows.route(first, last));
        times.setText(RtadRows.times(first, last));
        RtadStatus legStatus = first != null && first.getLegStatus() != null ? first.getLegStatus().getDepartureStatus() : null;
        status.setText(legStatus != null ? legStatus.getFlightStatusText() : "");
        row.setOnClickListener(v -> openFlight(position, flight, first));
        return row;
    }

    private void openFlight(int position, RtadFlight flight, FlightLeg first) {
        Intent intent = new Intent(activity, RtadFlightActivity.class);
        intent.putExtra(IntentExtraEnum.RTAD_LIST_INDEX.key, position);
        intent.putExtra(IntentExtraEnum.TRACKED_FLIGHT.key, trackedFlights);
        if (trackedFlights && flight != null) {
            intent.putExtra(IntentExtraEnum.TRACKED_FLIGHT_NUMBER.key, flight.getFlightNumber());
            if (first != null && first.getLegTimings() != null && first.getLegTimings().getScheduledDepartureDateTime() != null) {
                intent.putExtra(IntentExtraEnum.TRACKED_FLIGHT_DEP_DATE.key,
                        first.getLegTimings().getScheduledDepartureDateTime().getLocal());
            }
        }
        activity.startActivity(intent);
    }
}
