/*
 * Looks up the two required child views of the inflated next-flight layout and holds them with the
 * root, so callers reach the card and the ancillaries row without lookups of their own. inflate
 * builds the view tree and hands it to bind, and bind can also be called alone on a tree inflated
 * elsewhere. Either way it fails at once with the missing view's resource name rather than giving
 * a binding with a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.ba.mobile.ui.module.home.flightdetails.presentation.FlightDetailsHomeView;
import com.ba.mobile.ui.module.home.presentation.NextFlightAncillariesView;

/**
 * Binds the views of the home_module_next_flight layout, the home screen's next-flight module: the
 * flight details card and, under it, the ancillaries row (paid seat and upgrade actions).
 */
public final class NextFlightModuleHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FlightDetailsHomeView nextFlightCard;
    @NonNull
    public final NextFlightAncillariesView nextFlightActions;

    private NextFlightModuleHomeBinding(@NonNull View rootView, @NonNull FlightDetailsHomeView nextFlightCard,
            @NonNull NextFlightAncillariesView nextFlightActions) {
        this.rootView = rootView;
        this.nextFlightCard = nextFlightCard;
        this.nextFlightActions = nextFlightActions;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NextFlightModuleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the call returns the layout's own root and not the parent; the
        // root is then added by hand only when asked, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.home_module_next_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NextFlightModuleHomeBinding bind(@NonNull View rootView) {
        FlightDetailsHomeView nextFlightCard = ViewBindings.findChildViewById(rootView, R.id.nextFlightCard);
        NextFlightAncillariesView nextFlightActions = ViewBindings.findChildViewById(rootView, R.id.nextFlightActions);
        if (nextFlightCard == null || nextFlightActions == null) {
            // When both views are absent, the card's id is the one reported, as it is checked
            // first.
            int missing = nextFlightCard == null ? R.id.nextFlightCard : R.id.nextFlightActions;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missing)));
        }
        return new NextFlightModuleHomeBinding(rootView, nextFlightCard, nextFlightActions);
    }
}
