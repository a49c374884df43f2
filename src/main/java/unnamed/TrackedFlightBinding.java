/*
 * Looks up eleven required child views by id under a root, stops with the missing view's resource
 * name if any is absent, and keeps them as typed fields. inflate adds the layout's views straight
 * into the given parent and then binds against that parent, so the parent becomes the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the tracked_flight_view layout, a merge that is inflated into the home
 * screen's tracked flight card: the flight number, both ends' city, airport, date and time, the
 * stop and the details button.
 */
public final class TrackedFlightBinding implements ViewBinding {
    /**
     * The view the ids were searched under; after inflate this is the caller's parent, not a view
     * of the layout itself.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView arrivalAirportTxt;
    @NonNull
    public final TextView arrivalCityTxt;
    @NonNull
    public final TextView arrivalDateTxt;
    @NonNull
    public final TextView arrivalTimeTxt;
    @NonNull
    public final TextView departureAirportTxt;
    @NonNull
    public final TextView departureCityTxt;
    @NonNull
    public final TextView departureDateTxt;
    @NonNull
    public final TextView departureTimeTxt;
    @NonNull
    public final Button flightDetailsBtn;
    @NonNull
    public final TextView flightNumberTxt;
    @NonNull
    public final TextView viaTxt;

    /**
     * Private: instances come only from bind, which has already checked that each view is present.
     */
    private TrackedFlightBinding(@NonNull View rootView, @NonNull TextView arrivalAirportTxt,
            @NonNull TextView arrivalCityTxt, @NonNull TextView arrivalDateTxt,
            @NonNull TextView arrivalTimeTxt, @NonNull TextView departureAirportTxt,
            @NonNull TextView departureCityTxt, @NonNull TextView departureDateTxt,
            @NonNull TextView departureTimeTxt, @NonNull Button flightDetailsBtn,
            @NonNull TextView flightNumberTxt, @NonNull TextView viaTxt) {
        this.rootView = rootView;
        this.arrivalAirportTxt = arrivalAirportTxt;
        this.arrivalCityTxt = arrivalCityTxt;
        this.arrivalDateTxt = arrivalDateTxt;
        this.arrivalTimeTxt = arrivalTimeTxt;
        this.departureAirportTxt = departureAirportTxt;
        this.departureCityTxt = departureCityTxt;
        this.departureDateTxt = departureDateTxt;
        this.departureTimeTxt = departureTimeTxt;
        this.flightDetailsBtn = flightDetailsBtn;
        this.flightNumberTxt = flightNumberTxt;
        this.viaTxt = viaTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge, so it always goes into the given parent. */
    @NonNull
    public static TrackedFlightBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The returned view is ignored; bind then searches the parent, which now holds the
        // layout's views directly.
        inflater.inflate(R.layout.tracked_flight_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TrackedFlightBinding bind(@NonNull View rootView) {
        // The order here fixes the index of each view, and the constructor call below casts by the
        // same indexes, so the two must change together.
        int[] ids = {
                R.id.arrivalAirportTxt, R.id.arrivalCityTxt, R.id.arrivalDateTxt, R.id.arrivalTimeTxt,
                R.id.departureAirportTxt, R.id.departureCityTxt, R.id.departureDateTxt,
                R.id.departureTimeTxt, R.id.flightDetailsBtn, R.id.flightNumberTxt, R.id.viaTxt,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below the root, not the root itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The resource name, in package:id/name form, points the failure at the layout
                // lacking that view.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts assume each view is a TextView except index 8, flightDetailsBtn, which must be
        // a Button; any other type throws ClassCastException.
        return new TrackedFlightBinding(rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (Button) views[8], (TextView) views[9],
                (TextView) views[10]);
    }
}
