/*
 * Binds the seven views of the booking-information module layout. That layout has no root of its
 * own, so inflate adds its views straight into the given parent and binds from there, which makes
 * the parent the binding's root. bind looks each view up by id, in a fixed order, and stops at the
 * first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the booking-information module (booking_information_mmf), inflated into the module view.
 */
public final class BookingInformationMmfBinding implements ViewBinding {
    /**
     * For a binding made by inflate, this is the parent that was passed in, not a view of the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final FrameLayout badgeView;

    @NonNull
    public final TextView badgeCountText;

    private BookingInformationMmfBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView detailsText, @NonNull TextView footerText, @NonNull FrameLayout badgeView, @NonNull TextView badgeCountText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.detailsText = detailsText;
        this.footerText = footerText;
        this.badgeView = badgeView;
        this.badgeCountText = badgeCountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static BookingInformationMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent has no effect here: a call with false still adds the views to parent.
        inflater.inflate(R.layout.booking_information_mmf, parent, true);
        // The merged views are found as children of parent. If parent already holds views with the
        // same ids, findViewById returns the first one its depth-first search reaches.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BookingInformationMmfBinding bind(@NonNull View rootView) {
        // Each lookup searches the whole subtree of rootView, not only its direct children, so
        // these views may sit inside nested groups of the layout.
        TextView titleText = rootView.findViewById(R.id.titleText);
        if (titleText == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView subtitleText = rootView.findViewById(R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        TextView descriptionText = rootView.findViewById(R.id.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionText));
        }
        TextView detailsText = rootView.findViewById(R.id.detailsText);
        if (detailsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detailsText));
        }
        TextView footerText = rootView.findViewById(R.id.footerText);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
        }
        // The result is cast to FrameLayout. A view with this id but of another type fails here
        // with a ClassCastException rather than the missing-view error.
        FrameLayout badgeView = rootView.findViewById(R.id.badgeView);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeView));
        }
        TextView badgeCountText = rootView.findViewById(R.id.badgeCountText);
        if (badgeCountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeCountText));
        }
        // Reached only when all seven views were found, so every field of the binding is non-null.
        return new BookingInformationMmfBinding(rootView, titleText, subtitleText, descriptionText, detailsText, footerText, badgeView, badgeCountText);
    }
}
