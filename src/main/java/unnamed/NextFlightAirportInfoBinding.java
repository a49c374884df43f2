/*
 * Binds the views of the next_flight_airport_info layout to typed fields. bind looks up five
 * required children by id under a root view, and inflate first adds the layout to a parent. Either
 * path fails with a NullPointerException naming the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class NextFlightAirportInfoBinding implements ViewBinding {

    @NonNull
    public final MyTextView departureDate;

    @NonNull
    public final MyTextView flightNumber;

    @NonNull
    public final MyTextView fromAirportTerminal;

    @NonNull
    public final AppCompatImageView nextFlightImage;

    /**
     * Holds the view bind was called with; for inflate this is the parent, not a separate inflated
     * layout root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MyTextView toCity;

    public NextFlightAirportInfoBinding(@NonNull View rootView, @NonNull MyTextView departureDate,
            @NonNull MyTextView flightNumber, @NonNull MyTextView fromAirportTerminal,
            @NonNull AppCompatImageView nextFlightImage, @NonNull MyTextView toCity) {
        this.rootView = rootView;
        this.departureDate = departureDate;
        this.flightNumber = flightNumber;
        this.fromAirportTerminal = fromAirportTerminal;
        this.nextFlightImage = nextFlightImage;
        this.toCity = toCity;
    }

    @NonNull
    public static NextFlightAirportInfoBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a nested check fails it names
        // the first missing view. For example, if departureDate is found but flightNumber is null,
        // id is left at R.id.flightNumber.
        int id;
        id = R.id.departureDate;
        MyTextView departureDate = ViewBindings.findChildViewById(rootView, id);
        if (departureDate != null) {
            id = R.id.flightNumber;
            MyTextView flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber != null) {
                id = R.id.fromAirportTerminal;
                MyTextView fromAirportTerminal = ViewBindings.findChildViewById(rootView, id);
                if (fromAirportTerminal != null) {
                    id = R.id.nextFlightImage;
                    AppCompatImageView nextFlightImage = ViewBindings.findChildViewById(rootView, id);
                    if (nextFlightImage != null) {
                        id = R.id.toCity;
                        MyTextView toCity = ViewBindings.findChildViewById(rootView, id);
                        if (toCity != null) {
                            return new NextFlightAirportInfoBinding(rootView, departureDate, flightNumber, fromAirportTerminal, nextFlightImage, toCity);
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NextFlightAirportInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because inflate always attaches the layout to it; a null parent
        // throws before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the child lookups in
        // bind search within parent.
        inflater.inflate(R.layout.next_flight_airport_info, parent);
        return NextFlightAirportInfoBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
