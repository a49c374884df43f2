/*
 * Gives typed access to the next_flight_arrival_info_home layout's views. inflate builds the tree
 * without attaching it, optionally adds it to the parent, and passes it to bind. bind looks up
 * nine views by id in a fixed order before building the binding. The root is kept as a plain View,
 * so any root type is accepted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * Home's arrival info (next_flight_arrival_info_home): the next flight's arrival status, airport and
 * time, and the arrival day's weather block with its separator and chevron.
 */
public final class ArrivalInfoHomeBinding implements ViewBinding {
    /**
     * The inflated layout root, taken by bind with no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView arrivalLabelView;

    @NonNull
    public final TextView airportLabelView;

    @NonNull
    public final TextView arrivalTimeView;

    @NonNull
    public final View arrivalLLSep;

    @NonNull
    public final View weatherLL;

    @NonNull
    public final TextView onArrivalLabelView;

    @NonNull
    public final TextView temperatureView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View weatherChevron;

    private ArrivalInfoHomeBinding(@NonNull View rootView, @NonNull TextView arrivalLabelView,
            @NonNull TextView airportLabelView, @NonNull TextView arrivalTimeView, @NonNull View arrivalLLSep,
            @NonNull View weatherLL, @NonNull TextView onArrivalLabelView, @NonNull TextView temperatureView,
            @NonNull ImageView iconView, @NonNull View weatherChevron) {
        this.rootView = rootView;
        this.arrivalLabelView = arrivalLabelView;
        this.airportLabelView = airportLabelView;
        this.arrivalTimeView = arrivalTimeView;
        this.arrivalLLSep = arrivalLLSep;
        this.weatherLL = weatherLL;
        this.onArrivalLabelView = onArrivalLabelView;
        this.temperatureView = temperatureView;
        this.iconView = iconView;
        this.weatherChevron = weatherChevron;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArrivalInfoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the root, not the parent, comes back; a true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.next_flight_arrival_info_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ArrivalInfoHomeBinding bind(@NonNull View rootView) {
        // The order of ids fixes the indices used in the constructor call below: index 0 is
        // arrivalLabelView, 7 is iconView and 8 is weatherChevron. Reordering one list without the
        // other mismatches fields or fails a cast.
        int[] ids = {R.id.arrivalLabelView, R.id.airportLabelView, R.id.arrivalTimeView, R.id.arrivalLLSep, R.id.weatherLL,
                R.id.onArrivalLabelView, R.id.temperatureView, R.id.iconView, R.id.weatherChevron};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // View.findViewById also checks the root itself, so the root's own id could satisfy a
            // lookup.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts follow the id order, and a view of the wrong class at an id fails with
        // ClassCastException; arrivalLLSep, weatherLL and weatherChevron stay plain Views.
        return new ArrivalInfoHomeBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], views[3],
                views[4], (TextView) views[5], (TextView) views[6], (ImageView) views[7], views[8]);
    }
}
