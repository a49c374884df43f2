/*
 * Holds the twenty views of the flight_details_mmf layout for the flight-details module. There is
 * one TextView each for the cabin, the carrier and the via city code. The departure side and the
 * arrival side each have city name, airport, date, terminal and scheduled time, plus a status
 * LinearLayout with its status and estimated-time texts. The layout's root is a merge, so inflate
 * puts its children into the caller's parent and binds that parent, which is also what getRoot
 * returns. bind checks each view in turn and throws on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the flight-details module (flight_details_mmf), inflated into the module view.
 */
public final class FlightDetailsMmfBinding implements ViewBinding {
    /**
     * The parent passed to inflate or bind. Its children include the merged views, so it is the
     * root this binding reports.
     */
    @NonNull
    private final View rootView;

    /**
     * The three fields from cabinName to viaCityCode are not tied to either end of the flight; the
     * departure and arrival blocks follow.
     */
    @NonNull
    public final TextView cabinName;

    @NonNull
    public final TextView carrierInfo;

    @NonNull
    public final TextView viaCityCode;

    /**
     * The departure block, from departureCityName to departureTimeEstimated, mirrors the arrival
     * block field for field.
     */
    @NonNull
    public final TextView departureCityName;

    @NonNull
    public final TextView departureAirport;

    @NonNull
    public final TextView departureScheduledDate;

    @NonNull
    public final TextView departureTerminal;

    @NonNull
    public final TextView departureScheduledTime;

    /**
     * Bound as a LinearLayout. findViewById casts to the declared type, so a view with this id of
     * another type fails in bind with a ClassCastException.
     */
    @NonNull
    public final LinearLayout departureStatusLL;

    @NonNull
    public final TextView departureStatus;

    @NonNull
    public final TextView departureTimeEstimated;

    /**
     * The arrival block, from arrivalCityName to arrivalTimeEstimated, uses the same order and the
     * same types as the departure block.
     */
    @NonNull
    public final TextView arrivalCityName;

    @NonNull
    public final TextView arrivalAirport;

    @NonNull
    public final TextView arrivalScheduledDate;

    @NonNull
    public final TextView arrivalTerminal;

    @NonNull
    public final TextView arrivalScheduledTime;

    @NonNull
    public final LinearLayout arrivalStatusLL;

    @NonNull
    public final TextView arrivalStatus;

    @NonNull
    public final TextView arrivalTimeEstimated;

    /**
     * Called only from bind, after every view has been found, so no field is ever null.
     */
    private FlightDetailsMmfBinding(@NonNull View rootView, @NonNull TextView cabinName, @NonNull TextView carrierInfo, @NonNull TextView viaCityCode, @NonNull TextView departureCityName, @NonNull TextView departureAirport, @NonNull TextView departureScheduledDate, @NonNull TextView departureTerminal, @NonNull TextView departureScheduledTime, @NonNull LinearLayout departureStatusLL, @NonNull TextView departureStatus, @NonNull TextView departureTimeEstimated, @NonNull TextView arrivalCityName, @NonNull TextView arrivalAirport, @NonNull TextView arrivalScheduledDate, @NonNull TextView arrivalTerminal, @NonNull TextView arrivalScheduledTime, @NonNull LinearLayout arrivalStatusLL, @NonNull TextView arrivalStatus, @NonNull TextView arrivalTimeEstimated) {
        this.rootView = rootView;
        this.cabinName = cabinName;
        this.carrierInfo = carrierInfo;
        this.viaCityCode = viaCityCode;
        this.departureCityName = departureCityName;
        this.departureAirport = departureAirport;
        this.departureScheduledDate = departureScheduledDate;
        this.departureTerminal = departureTerminal;
        this.departureScheduledTime = departureScheduledTime;
        this.departureStatusLL = departureStatusLL;
        this.departureStatus = departureStatus;
        this.departureTimeEstimated = departureTimeEstimated;
        this.arrivalCityName = arrivalCityName;
        this.arrivalAirport = arrivalAirport;
        this.arrivalScheduledDate = arrivalScheduledDate;
        this.arrivalTerminal = arrivalTerminal;
        this.arrivalScheduledTime = arrivalScheduledTime;
        this.arrivalStatusLL = arrivalStatusLL;
        this.arrivalStatus = arrivalStatus;
        this.arrivalTimeEstimated = arrivalTimeEstimated;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static FlightDetailsMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Adding to parent is a requirement here: a merge cannot be inflated without one, so this
        // overload has no attachToParent flag.
        inflater.inflate(R.layout.flight_details_mmf, parent);
        // Binding parent rather than a new root means the lookups search everything parent holds.
        // A view already in parent that has one of these ids can be matched instead of the merged
        // one.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static FlightDetailsMmfBinding bind(@NonNull View rootView) {
        // The lookups run in constructor order. The first missing id throws at once and names that
        // id, and the ones after it are not searched.
        TextView cabinName = rootView.findViewById(R.id.cabinName);
        if (cabinName == null) {
            // getResourceName gives the full package:type/entry name of the missing id, so the
            // message points to the exact view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cabinName));
        }
        TextView carrierInfo = rootView.findViewById(R.id.carrierInfo);
        if (carrierInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.carrierInfo));
        }
        TextView viaCityCode = rootView.findViewById(R.id.viaCityCode);
        if (viaCityCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viaCityCode));
        }
        TextView departureCityName = rootView.findViewById(R.id.departureCityName);
        if (departureCityName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureCityName));
        }
        TextView departureAirport = rootView.findViewById(R.id.departureAirport);
        if (departureAirport == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureAirport));
        }
        TextView departureScheduledDate = rootView.findViewById(R.id.departureScheduledDate);
        if (departureScheduledDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureScheduledDate));
        }
        TextView departureTerminal = rootView.findViewById(R.id.departureTerminal);
        if (departureTerminal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureTerminal));
        }
        TextView departureScheduledTime = rootView.findViewById(R.id.departureScheduledTime);
        if (departureScheduledTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureScheduledTime));
        }
        // Like arrivalStatusLL later on, this is the only non-TextView on its side of the flight.
        // The assignment to LinearLayout is where a type mismatch would surface.
        LinearLayout departureStatusLL = rootView.findViewById(R.id.departureStatusLL);
        if (departureStatusLL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureStatusLL));
        }
        TextView departureStatus = rootView.findViewById(R.id.departureStatus);
        if (departureStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureStatus));
        }
        TextView departureTimeEstimated = rootView.findViewById(R.id.departureTimeEstimated);
        if (departureTimeEstimated == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departureTimeEstimated));
        }
        // From here the arrival side repeats the departure lookups in the same order, nine views
        // in all.
        TextView arrivalCityName = rootView.findViewById(R.id.arrivalCityName);
        if (arrivalCityName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalCityName));
        }
        TextView arrivalAirport = rootView.findViewById(R.id.arrivalAirport);
        if (arrivalAirport == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalAirport));
        }
        TextView arrivalScheduledDate = rootView.findViewById(R.id.arrivalScheduledDate);
        if (arrivalScheduledDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalScheduledDate));
        }
        TextView arrivalTerminal = rootView.findViewById(R.id.arrivalTerminal);
        if (arrivalTerminal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalTerminal));
        }
        TextView arrivalScheduledTime = rootView.findViewById(R.id.arrivalScheduledTime);
        if (arrivalScheduledTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalScheduledTime));
        }
        // Bound as a LinearLayout, the same as departureStatusLL.
        LinearLayout arrivalStatusLL = rootView.findViewById(R.id.arrivalStatusLL);
        if (arrivalStatusLL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalStatusLL));
        }
        TextView arrivalStatus = rootView.findViewById(R.id.arrivalStatus);
        if (arrivalStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalStatus));
        }
        TextView arrivalTimeEstimated = rootView.findViewById(R.id.arrivalTimeEstimated);
        if (arrivalTimeEstimated == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrivalTimeEstimated));
        }
        // Reached only when all twenty lookups succeeded. The arguments must stay in the same
        // order as the constructor's parameters, because many of them share the TextView type and
        // a swap would still compile.
        return new FlightDetailsMmfBinding(rootView, cabinName, carrierInfo, viaCityCode, departureCityName, departureAirport, departureScheduledDate, departureTerminal, departureScheduledTime, departureStatusLL, departureStatus, departureTimeEstimated, arrivalCityName, arrivalAirport, arrivalScheduledDate, arrivalTerminal, arrivalScheduledTime, arrivalStatusLL, arrivalStatus, arrivalTimeEstimated);
    }
}
