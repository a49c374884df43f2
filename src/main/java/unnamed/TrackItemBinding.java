/*
 * View binding for a row whose root is a ConstraintLayout holding a TextView with id fastTrack and
 * an ImageView with id tsaPreCheck; bind locates both children and wraps them together with the
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    public TrackItemBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final TextView titleView,
        @NonNull final ImageView iconView
    ) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TrackItemBinding bind(@NonNull final View root) {
        final int id = ViewIds.fastTrack;
        final TextView titleView = ViewBindings.findChildViewById(root, id);
        // The text view is checked first, so if both children are missing the error names the
        // fastTrack id.
        if (titleView != null) {
            final int id2 = ViewIds.tsaPreCheck;
            final ImageView iconView = ViewBindings.findChildViewById(root, id2);
            if (iconView != null) {
                // The root must itself be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new TrackItemBinding((ConstraintLayout) root, titleView, iconView);
            }

            // A missing child surfaces as a NullPointerException naming the absent resource id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id2)));
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
