/*
 * Finds the plan-trip element's eight child views under a FrameLayout root and keeps them in final
 * fields for the element to fill. Unlike the merge bindings, inflate makes a standalone root and
 * attaches it only when asked. bind then searches that root, so getRoot returns the layout's own
 * FrameLayout and not the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for sales_hub_plan_trip_element, the content of SalesHubPlanTrip: its title, image and
 * one action view for each layout (all hidden until bound).
 */
public final class SalesHubPlanTripElementBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View backgroundBanner;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button primaryFrostedButton;
    @NonNull
    public final Button saleButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button secondaryQuietButton;
    @NonNull
    public final TextView title;

    private SalesHubPlanTripElementBinding(@NonNull FrameLayout rootView, @NonNull View backgroundBanner,
            @NonNull ImageView image, @NonNull Button primaryButton, @NonNull Button primaryFrostedButton,
            @NonNull Button saleButton, @NonNull Button secondaryButton, @NonNull Button secondaryQuietButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.backgroundBanner = backgroundBanner;
        this.image = image;
        this.primaryButton = primaryButton;
        this.primaryFrostedButton = primaryFrostedButton;
        this.saleButton = saleButton;
        this.secondaryButton = secondaryButton;
        this.secondaryQuietButton = secondaryQuietButton;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SalesHubPlanTripElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while the
        // returned view stays the layout's root; addView then attaches it by hand when asked. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.sales_hub_plan_trip_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SalesHubPlanTripElementBinding bind(@NonNull View rootView) {
        // The ids are listed in the constructor's order: views[0] is the background banner,
        // views[1] the image, views[2] to views[6] the five buttons from primary to secondary
        // quiet, and views[7] the title. The casts below rely on that order.
        int[] ids = {
            R.id.backgroundBanner, R.id.image, R.id.primaryButton, R.id.primaryFrostedButton,
            R.id.saleButton, R.id.secondaryButton, R.id.secondaryQuietButton, R.id.title,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast of rootView to FrameLayout holds only when bind is given the layout's own root,
        // as inflate gives it.
        return new SalesHubPlanTripElementBinding((FrameLayout) rootView, views[0], (ImageView) views[1],
                (Button) views[2], (Button) views[3], (Button) views[4], (Button) views[5], (Button) views[6],
                (TextView) views[7]);
    }
}
