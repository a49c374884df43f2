/*
 * Holds the four TextViews of the flight_details_home layout. Because the layout is a merge,
 * inflate adds its children straight into the caller's parent and binds that parent. The same
 * parent is then the root that getRoot returns. bind looks up each id in a fixed order and throws
 * a NullPointerException naming the first view it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binds the views of the flight_details_home layout, a merge that is inflated into the home
 * screen's next-flight details card: the flight status and the departure times with their label.
 */
public final class FlightDetailsBinding implements ViewBinding {
    /**
     * The parent given to inflate, because a merge layout has no root view of its own.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView flightStatusText;
    @NonNull
    public final TextView actualOrEstimatedDepartureLabelText;
    @NonNull
    public final TextView actualOrEstimatedDepartureTimeText;
    @NonNull
    public final TextView scheduledDepartureTimeText;

    private FlightDetailsBinding(@NonNull View rootView, @NonNull TextView flightStatusText,
            @NonNull TextView actualOrEstimatedDepartureLabelText, @NonNull TextView actualOrEstimatedDepartureTimeText,
            @NonNull TextView scheduledDepartureTimeText) {
        this.rootView = rootView;
        this.flightStatusText = flightStatusText;
        this.actualOrEstimatedDepartureLabelText = actualOrEstimatedDepartureLabelText;
        this.actualOrEstimatedDepartureTimeText = actualOrEstimatedDepartureTimeText;
        this.scheduledDepartureTimeText = scheduledDepartureTimeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge, so it always goes into the given parent. */
    @NonNull
    public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // With a parent given and no attach flag, the merge's children are added directly to
        // parent; attachToParent is not read.
        inflater.inflate(R.layout.flight_details_home, parent);
        return bind(parent);
    }

    @NonNull
    public static FlightDetailsBinding bind(@NonNull View rootView) {
        // The order of these ids must match the constructor's TextView parameters, because
        // views[0] to views[3] are passed in that order.
        int[] ids = {
                R.id.flightStatusText, R.id.actualOrEstimatedDepartureLabelText,
                R.id.actualOrEstimatedDepartureTimeText, R.id.scheduledDepartureTimeText,
        };
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below rootView, so when rootView is the parent, any view inside it that has
            // one of these ids can be matched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing id, and the ids after it are not looked up.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new FlightDetailsBinding(rootView, views[0], views[1], views[2], views[3]);
    }
}
