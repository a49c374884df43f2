/*
 * Binds the three text views of one upcoming-flight row so callers reach them as fields. bind
 * builds nothing; it looks each view up by id under a row that is already inflated, stops at the
 * first id it cannot find, and casts that row to LinearLayout so getRoot returns it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the upcoming flights list (upcoming_flight_view_item): the route, the flight number
 * and date, and the disruption status.
 */
public final class UpcomingFlightViewItemBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as the row's root for getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView flightJourney;

    @NonNull
    public final TextView flightInfo;

    @NonNull
    public final TextView disruptionText;

    private UpcomingFlightViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView flightJourney,
            @NonNull TextView flightInfo, @NonNull TextView disruptionText) {
        this.rootView = rootView;
        this.flightJourney = flightJourney;
        this.flightInfo = flightInfo;
        this.disruptionText = disruptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static UpcomingFlightViewItemBinding bind(@NonNull View rootView) {
        // The ids are checked in this order: journey, info, disruption. A row that lacks both
        // flightInfo and disruptionText reports flightInfo only.
        TextView flightJourney = rootView.findViewById(R.id.flightJourney);
        if (flightJourney == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flightJourney));
        }
        TextView flightInfo = rootView.findViewById(R.id.flightInfo);
        if (flightInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flightInfo));
        }
        TextView disruptionText = rootView.findViewById(R.id.disruptionText);
        if (disruptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disruptionText));
        }
        // The cast comes after all three lookups succeed. A root that is not a LinearLayout
        // therefore fails here with ClassCastException, not with the missing-view message.
        return new UpcomingFlightViewItemBinding((LinearLayout) rootView, flightJourney, flightInfo, disruptionText);
    }
}
