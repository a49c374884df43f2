package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.json.sub.RtadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The legs of one flight on the flight status screen, one row each: the leg's cities, its
 * departure and arrival times (actual, else estimated, else scheduled) and its departure status.
 * The first row also tracks or stops tracking the flight on this device (the tracked flights).
 */
public class SegmentsAdapter extends ArrayAdapter<FlightLeg> {

    private final RtadFlight flight;

    public SegmentsAdapter(RtadFlightActivity activity, List<FlightLeg> legs, RtadFlight flight) {
        // A copy, so clear() and addAll() on the adapter leave the flight's own list alone.
        super(activity, R.layout.rtad_segment_list_row, legs == null ? new ArrayList<>() : new ArrayList<>(legs));
        this.flight = flight;
    }

    public RtadFlight getFlight() {
        return flight;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.rtad_segment_list_row, parent, false);
        FlightLeg leg = getItem(position);
        TextView route = row.findViewById(R.id.segmentRoute);
        TextView times = row.findViewById(R.id.segmentTimes);
        TextView status = row.findViewById(R.id.segmentStatus);
        route.setText(RtadRows.route(leg));
        times.setText(RtadRows.times(leg));
        RtadStatus legStatus = leg != null && leg.getLegStatus() != null ? leg.getLegStatus().getDepartureStatus() : null;
        status.setText(legStatus != null ? legStatus.getFlightStatusText() : "");
        Button track = row.findViewById(R.id.segmentTrack);
        if (position == 0 && flight != null) {
            track.setVisibility(View.VISIBLE);
            bindTrack(track);
            track.setOnClickListener(v -> {
                if (flight.isSavedToDevice(flight.getSearchType())) {
                    flight.removeFlightDetails(flight.getSearchType());
                } else {
                    flight.storeFlightDetails(flight.getSearchType());
                }
                bindTrack(track);
            });
        } else {
            track.setVisibility(View.GONE);
        }
        return row;
    }

    private void bindTrack(Button track) {
        track.setText(flight.isSavedToDevice(flight.getSearchType()) ? R.string.rtad_tracked : R.string.rtad_track);
    }
}
