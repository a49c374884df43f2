/*
 * Holds typed references into the inflated plan-trip item layout. inflate builds the view from
 * LayoutIds3.sales_hub_plan_trip_element_item, and bind checks that the ViewIds.planTrip child
 * exists. bind then pairs that child with the FrameLayout root, or throws a NullPointerException
 * naming the missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.saleshub.components.SalesHubPlanTrip;

public final class SalesHubPlanTripBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SalesHubPlanTrip salesHubPlanTrip;

    public SalesHubPlanTripBinding(@NonNull FrameLayout frameLayout, @NonNull SalesHubPlanTrip salesHubPlanTrip) {
        this.rootView = frameLayout;
        this.salesHubPlanTrip = salesHubPlanTrip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SalesHubPlanTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the parent only supplies layout params and the
        // root itself is returned. Attaching is done by hand below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds3.sales_hub_plan_trip_element_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SalesHubPlanTripBinding bind(@NonNull View rootView) {
        int id = ViewIds.planTrip;
        SalesHubPlanTrip salesHubPlanTrip = (SalesHubPlanTrip) ViewBindings.findChildViewById(rootView, id);
        if (salesHubPlanTrip != null) {
            // The root is cast to FrameLayout, so a root of another type fails with
            // ClassCastException.
            return new SalesHubPlanTripBinding((FrameLayout) rootView, salesHubPlanTrip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
