/*
 * View binding over sales_hub_body_copy_feature_view_element, a LinearLayout with an image, a
 * title, a subtitle and two frames that hold the call-to-action buttons. inflate builds the root,
 * attaches it when asked and passes it to bind. bind finds all five children by id before it
 * builds the binding, so a binding never holds a missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for sales_hub_body_copy_feature_view_element, the content of CallToActionView2.
 */
public final class CallToActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout primaryCtaContainer;
    @NonNull
    public final FrameLayout secondaryCtaContainer;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private CallToActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull FrameLayout primaryCtaContainer, @NonNull FrameLayout secondaryCtaContainer,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.primaryCtaContainer = primaryCtaContainer;
        this.secondaryCtaContainer = secondaryCtaContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallToActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout params still come from parent. Attaching is done by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sales_hub_body_copy_feature_view_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallToActionBinding bind(@NonNull View rootView) {
        // The order of ids fixes each view's index in views, which the constructor call relies on:
        // 0 image, 1 primary, 2 secondary, 3 subtitle, 4 title.
        int[] ids = {R.id.image, R.id.primaryCtaContainer, R.id.secondaryCtaContainer, R.id.subtitle, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing id and gives its resource name in the exception.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new CallToActionBinding((LinearLayout) rootView, (ImageView) views[0], (FrameLayout) views[1],
                (FrameLayout) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
