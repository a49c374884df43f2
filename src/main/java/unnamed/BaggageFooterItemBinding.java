/*
 * Holds the root ConstraintLayout of a footer layout and its button, subtitle and title views.
 * inflate creates the view tree and then calls bind. bind looks up each required child by ID and
 * builds the holder only when all three are found; otherwise it throws a NullPointerException that
 * names the missing ID's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlTextView;

/**
 * A view binding class for the layout {@code baggage_footer_item}.
 */
public final class BaggageFooterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button linkButton;

    @NonNull
    public final DlTextView subtitleView;

    @NonNull
    public final DlTextView titleView;

    public BaggageFooterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button linkButton, @NonNull DlTextView subtitleView,
            @NonNull DlTextView titleView) {
        this.rootView = rootView;
        this.linkButton = linkButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaggageFooterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, and attachToParent then decides whether
        // addView runs. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.baggage_footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaggageFooterItemBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up most recently. Any break jumps to the error code below,
        // so the message names the first child that was not found.
        int id;
        // The lookups run in order: button, subtitle, then title. If both the button and the title
        // are missing, only the button's ID is reported.
        missingId: {
            id = ViewIds.baggageHelpLinkButton;
            Button linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = ViewIds.baggageHelpSubtitle;
            DlTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.baggageHelpTitle;
            DlTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other view type fails here
            // with a ClassCastException.
            return new BaggageFooterItemBinding((ConstraintLayout) rootView, linkButton,
                    subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
