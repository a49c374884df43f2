/*
 * Binds the upcoming flights panel's empty label, flight list and all-bookings link. inflate adds
 * the layout's merge contents straight into the given parent and then binds on that parent, so the
 * parent becomes the root that getRoot returns. bind requires all three ids under the root and
 * throws on the first it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The upcoming flights panel (upcoming_flights_view): the flight list, the label shown when there
 * is none, and the link to all bookings.
 */
public final class UpcomingFlightsViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView noUpcomingFlightsLabel;

    @NonNull
    public final RecyclerView upcomingFlightList;

    @NonNull
    public final TextView viewAllBookings;

    private UpcomingFlightsViewBinding(@NonNull View rootView, @NonNull TextView noUpcomingFlightsLabel,
            @NonNull RecyclerView upcomingFlightList, @NonNull TextView viewAllBookings) {
        this.rootView = rootView;
        this.noUpcomingFlightsLabel = noUpcomingFlightsLabel;
        this.upcomingFlightList = upcomingFlightList;
        this.viewAllBookings = viewAllBookings;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static UpcomingFlightsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot must be true here, because inflating a merge layout without attaching it to
        // a parent throws InflateException.
        inflater.inflate(R.layout.upcoming_flights_view, parent, true);
        // bind searches all of parent, not only the views just added. If parent already held a
        // view with one of these ids, findViewById may return that view instead.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static UpcomingFlightsViewBinding bind(@NonNull View rootView) {
        TextView noUpcomingFlightsLabel = rootView.findViewById(R.id.noUpcomingFlightsLabel);
        if (noUpcomingFlightsLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noUpcomingFlightsLabel));
        }
        RecyclerView upcomingFlightList = rootView.findViewById(R.id.upcomingFlightList);
        if (upcomingFlightList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upcomingFlightList));
        }
        TextView viewAllBookings = rootView.findViewById(R.id.viewAllBookings);
        if (viewAllBookings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewAllBookings));
        }
        // Unlike the row binding, the root is kept as given, with no cast.
        return new UpcomingFlightsViewBinding(rootView, noUpcomingFlightsLabel, upcomingFlightList, viewAllBookings);
    }
}
