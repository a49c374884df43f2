/*
 * View binding for the sales_hub_body_copy_panel_view_element layout. inflate creates the layout,
 * adds it to the parent when asked, and passes the root to bind. bind looks up seven required
 * children by id: two spacing views, two call-to-action holders, an image, body text and a title.
 * It then builds the binding with the root cast to ConstraintLayout. If a child is absent, bind
 * throws a NullPointerException naming its resource, and no binding is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SalesHubBodyCopyPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The spacing views are typed only as View, so they are found but not cast to a narrower
     * class.
     */
    @NonNull
    public final View bottomSpacingView;

    /**
     * The two holder frames are only looked up here. Nothing in this code adds buttons to them.
     */
    @NonNull
    public final FrameLayout cta1ButtonHolder;

    @NonNull
    public final FrameLayout cta2ButtonHolder;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    @NonNull
    public final View topSpacingView;

    public SalesHubBodyCopyPanelBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View bottomSpacingView,
                                        @NonNull FrameLayout cta1ButtonHolder,
                                        @NonNull FrameLayout cta2ButtonHolder,
                                        @NonNull ImageView image,
                                        @NonNull TextView text,
                                        @NonNull TextView title,
                                        @NonNull View topSpacingView
    ) {
        this.rootView = rootView;
        this.bottomSpacingView = bottomSpacingView;
        this.cta1ButtonHolder = cta1ButtonHolder;
        this.cta2ButtonHolder = cta2ButtonHolder;
        this.image = image;
        this.text = text;
        this.title = title;
        this.topSpacingView = topSpacingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SalesHubBodyCopyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument inflate exists. Callers without a parent pass null together
        // with false.
        View root = inflater.inflate(LayoutIds3.sales_hub_body_copy_panel_view_element, parent, false);
        // With a null parent, attaching throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SalesHubBodyCopyPanelBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the view being looked up. A break therefore reports the
        // first missing view, in the order bottom spacing, cta1, cta2, image, text, title, top
        // spacing.
        missingId:
        {
            id = ViewIds.bottomSpacingView;
            View bottomSpacingView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacingView == null) {
                break missingId;
            }
            id = ViewIds.cta1ButtonHolder;
            FrameLayout cta1ButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (cta1ButtonHolder == null) {
                break missingId;
            }
            id = ViewIds.cta2ButtonHolder;
            FrameLayout cta2ButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (cta2ButtonHolder == null) {
                break missingId;
            }
            id = ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.topSpacingView;
            View topSpacingView = ViewBindings.findChildViewById(rootView, id);
            if (topSpacingView == null) {
                break missingId;
            }

            // This cast assumes the root of the inflated layout is a ConstraintLayout. Any other
            // root throws ClassCastException.
            return new SalesHubBodyCopyPanelBinding((ConstraintLayout) rootView, bottomSpacingView, cta1ButtonHolder,
                    cta2ButtonHolder, image, text, title, topSpacingView);
        }
        // The id left by the failed lookup is turned into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
