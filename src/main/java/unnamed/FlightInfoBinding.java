/*
 * View binding for a flight-information row whose root is a ConstraintLayout. bind looks up seven
 * required children by id and stores them with the root in final fields, and getRoot returns that
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class FlightInfoBinding implements ViewBinding {
    /**
     * The constructor sets every field once; bind passes only views it has found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final MyTextView departureDate;

    @NonNull
    public final MyTextView divider;

    @NonNull
    public final MyTextView flightCarrier;

    @NonNull
    public final Guideline flightInfoGuideline;

    @NonNull
    public final MyTextView flightInformationText;

    @NonNull
    public final MyTextView separator;

    public FlightInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chevron, @NonNull MyTextView departureDate,
            @NonNull MyTextView divider, @NonNull MyTextView flightCarrier,
            @NonNull Guideline flightInfoGuideline,
            @NonNull MyTextView flightInformationText, @NonNull MyTextView separator) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.departureDate = departureDate;
        this.divider = divider;
        this.flightCarrier = flightCarrier;
        this.flightInfoGuideline = flightInfoGuideline;
        this.flightInformationText = flightInformationText;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks children up in a fixed order and stops at the first missing one. id is set before each
     * lookup so that, once the labeled block is left, it names the absent view. Example: if
     * divider is missing, chevron and departureDate are found, id holds R.id.divider and the
     * exception names its resource. The cast of rootView throws if the root is not a
     * ConstraintLayout.
     */
    @NonNull
    public static FlightInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.departureDate;
            MyTextView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.divider;
            MyTextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flightCarrier;
            MyTextView flightCarrier = ViewBindings.findChildViewById(rootView, id);
            if (flightCarrier == null) {
                break missingId;
            }

            id = R.id.flightInfoGuideline;
            Guideline flightInfoGuideline = ViewBindings.findChildViewById(rootView, id);
            if (flightInfoGuideline == null) {
                break missingId;
            }

            id = R.id.flightInformationText;
            MyTextView flightInformationText = ViewBindings.findChildViewById(rootView, id);
            if (flightInformationText == null) {
                break missingId;
            }

            id = R.id.separator;
            MyTextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new FlightInfoBinding((ConstraintLayout) rootView, chevron, departureDate,
                    divider, flightCarrier, flightInfoGuideline, flightInformationText, separator);
        }
        // Reached only by break; getResourceName turns the id into its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
