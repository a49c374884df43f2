/*
 * Holds the flight details, booking information and other flights views that flight_module_mmf
 * puts into its parent. inflate adds the layout's views to parent and then binds against parent,
 * so getRoot returns the caller's container, not a view of this layout. bind searches rootView's
 * whole tree and throws on the first of the three views it lacks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ba.mobile.activity.bookings.FlightDetailsMmfView;
import com.ba.mobile.ui.module.mmf.BookingInformationMmf;
import com.ba.mobile.ui.module.mmf.OtherFlightsMmfView;

/**
 * The three module views of the flight hub's flight module (flight_module_mmf).
 */
public final class FlightModuleMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FlightDetailsMmfView flightDetails;

    @NonNull
    public final BookingInformationMmf bookingInformation;

    @NonNull
    public final OtherFlightsMmfView otherFlights;

    private FlightModuleMmfBinding(@NonNull View rootView, @NonNull FlightDetailsMmfView flightDetails, @NonNull BookingInformationMmf bookingInformation, @NonNull OtherFlightsMmfView otherFlights) {
        this.rootView = rootView;
        this.flightDetails = flightDetails;
        this.bookingInformation = bookingInformation;
        this.otherFlights = otherFlights;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static FlightModuleMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read: a merge layout can only be inflated into a parent, so true
        // is passed every time.
        inflater.inflate(R.layout.flight_module_mmf, parent, true);
        // parent becomes the binding's root, because the merged views have no root of their own.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static FlightModuleMmfBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants, which reaches the merged views
        // that now sit among parent's children.
        FlightDetailsMmfView flightDetails = rootView.findViewById(R.id.flightDetails);
        if (flightDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flightDetails));
        }
        BookingInformationMmf bookingInformation = rootView.findViewById(R.id.bookingInformation);
        if (bookingInformation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bookingInformation));
        }
        OtherFlightsMmfView otherFlights = rootView.findViewById(R.id.otherFlights);
        if (otherFlights == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherFlights));
        }
        // rootView is kept as given, with no cast, so any View type can serve as the root.
        return new FlightModuleMmfBinding(rootView, flightDetails, bookingInformation, otherFlights);
    }
}
