/*
 * Holds typed references to the views of a flight disruption row whose root is a RelativeLayout.
 * bind looks up seven child views by id in a fixed order and builds the binding only if all of
 * them are found. Otherwise it throws, naming the resource of the first missing id. getRoot hands
 * back the root view for adding to the hierarchy.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class FlightDisruptionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MyTextView airport;

    @NonNull
    public final MyTextView cityName;

    @NonNull
    public final MyTextView flightDateTime;

    @NonNull
    public final LinearLayout flightDetails;

    @NonNull
    public final TextView flightDisruptionText;

    @NonNull
    public final MyTextView flightNumber;

    @NonNull
    public final View separator;

    /**
     * Stores the views exactly as given; only bind checks that they exist.
     */
    public FlightDisruptionBinding(@NonNull RelativeLayout root, @NonNull MyTextView airport, @NonNull MyTextView cityName, @NonNull MyTextView flightDateTime, @NonNull LinearLayout flightDetails, @NonNull TextView flightDisruptionText, @NonNull MyTextView flightNumber, @NonNull View separator) {
        this.root = root;
        this.airport = airport;
        this.cityName = cityName;
        this.flightDateTime = flightDateTime;
        this.flightDetails = flightDetails;
        this.flightDisruptionText = flightDisruptionText;
        this.flightNumber = flightNumber;
        this.separator = separator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlightDisruptionBinding bind(@NonNull View rootView) {
        // Holds the id last looked up, so after a break it names the view that was not found.
        int id;
        // Labelled block: any break skips the constructor and falls through to the error below,
        // and only a complete lookup returns from inside.
        missingId: {
            id = ViewIds.airport;
            MyTextView airport = ViewBindings.findChildViewById(rootView, id);
            if (airport == null) {
                break missingId;
            }

            id = ViewIds.cityName;
            MyTextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) {
                break missingId;
            }

            id = ViewIds.flightDateTime;
            MyTextView flightDateTime = ViewBindings.findChildViewById(rootView, id);
            if (flightDateTime == null) {
                break missingId;
            }

            id = ViewIds.flightDetails;
            LinearLayout flightDetails = ViewBindings.findChildViewById(rootView, id);
            if (flightDetails == null) {
                break missingId;
            }

            id = ViewIds.flightDisruptionText;
            TextView flightDisruptionText = ViewBindings.findChildViewById(rootView, id);
            if (flightDisruptionText == null) {
                break missingId;
            }

            id = ViewIds.flightNumber;
            MyTextView flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber == null) {
                break missingId;
            }

            id = ViewIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root view passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new FlightDisruptionBinding((RelativeLayout) rootView, airport, cityName,
                    flightDateTime, flightDetails, flightDisruptionText, flightNumber, separator);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
