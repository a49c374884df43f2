/*
 * Holds a ConstraintLayout root and six MyTextView children in final fields. bind looks the
 * children up by id in a fixed order. At the first missing child it throws a NullPointerException
 * that names that id's resource, so a binding is never returned half-filled.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class FlightInfoBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MyTextView cityName;

    @NonNull
    public final MyTextView bookingRef;

    @NonNull
    public final MyTextView departureAirport;

    @NonNull
    public final MyTextView flightDateTime;

    @NonNull
    public final MyTextView flightNumber;

    @NonNull
    public final MyTextView separator;

    public FlightInfoBinding3(@NonNull ConstraintLayout rootView, @NonNull MyTextView cityName,
                              @NonNull MyTextView bookingRef, @NonNull MyTextView departureAirport,
                              @NonNull MyTextView flightDateTime, @NonNull MyTextView flightNumber,
                              @NonNull MyTextView separator) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.bookingRef = bookingRef;
        this.departureAirport = departureAirport;
        this.flightDateTime = flightDateTime;
        this.flightNumber = flightNumber;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightInfoBinding3 bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // view that was not found.
        int id;
        // Each break leaves this labeled block, skipping the return and going straight to the
        // error path below.
        missingId:
        {
            // Field names differ from the ids they bind: cityName comes from arrCityName,
            // departureAirport from depAirportName, and bookingRef from booking_ref.
            id = ViewIds.arrCityName;
            MyTextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) {
                break missingId;
            }

            id = ViewIds.booking_ref;
            MyTextView bookingRef = ViewBindings.findChildViewById(rootView, id);
            if (bookingRef == null) {
                break missingId;
            }

            id = ViewIds.depAirportName;
            MyTextView departureAirport = ViewBindings.findChildViewById(rootView, id);
            if (departureAirport == null) {
                break missingId;
            }

            id = ViewIds.flightDateTime;
            MyTextView flightDateTime = ViewBindings.findChildViewById(rootView, id);
            if (flightDateTime == null) {
                break missingId;
            }

            id = ViewIds.flightNumber;
            MyTextView flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber == null) {
                break missingId;
            }

            id = ViewIds.separator;
            MyTextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, so a root View of any other class throws
            // ClassCastException.
            return new FlightInfoBinding3((ConstraintLayout) rootView, cityName, bookingRef,
                    departureAirport, flightDateTime, flightNumber, separator);
        }
        // This local shares its name with the label, but labels live in their own namespace, so
        // the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
