/*
 * View binding for the righttofly_flight_item layout, holding its ConstraintLayout root and four
 * TextViews. inflate builds the view tree and hands it to bind. bind looks up each child by ID in
 * a fixed order, then either returns a complete binding or throws naming the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView journeyText;

    @NonNull
    public final TextView passengersText;

    @NonNull
    public final TextView yourJourneyText;

    public FlightInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
            @NonNull TextView journeyText, @NonNull TextView passengersText,
            @NonNull TextView yourJourneyText) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.journeyText = journeyText;
        this.passengersText = passengersText;
        this.yourJourneyText = yourJourneyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightInfoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root rather than the
        // parent. Attaching is done separately, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(LayoutIds3.righttofly_flight_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightInfoBinding2 bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so breaking out leaves it naming the first missing
        // view. For example, if journeyText is absent, the error reports ViewIds.journeyText and
        // the later lookups never run.
        missingId: {
            id = ViewIds.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ViewIds.journeyText;
            TextView journeyText = ViewBindings.findChildViewById(rootView, id);
            if (journeyText == null) {
                break missingId;
            }

            id = ViewIds.passengersText;
            TextView passengersText = ViewBindings.findChildViewById(rootView, id);
            if (passengersText == null) {
                break missingId;
            }

            id = ViewIds.yourJourneyText;
            TextView yourJourneyText = ViewBindings.findChildViewById(rootView, id);
            if (yourJourneyText == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FlightInfoBinding2((ConstraintLayout) rootView, infoText, journeyText,
                    passengersText, yourJourneyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
