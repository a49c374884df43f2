/*
 * Binds the four image views of the availability shimmer item layout to typed fields. inflate
 * builds the layout, attaches it to the parent if asked, and hands the root to bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first child it could not
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityResultShimmerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bottomShim;

    @NonNull
    public final AppCompatImageView leftShim;

    @NonNull
    public final AppCompatImageView rightShim;

    @NonNull
    public final AppCompatImageView topShim;

    public AvailabilityResultShimmerItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bottomShim, @NonNull AppCompatImageView leftShim, @NonNull AppCompatImageView rightShim, @NonNull AppCompatImageView topShim) {
        this.rootView = rootView;
        this.bottomShim = bottomShim;
        this.leftShim = leftShim;
        this.rightShim = rightShim;
        this.topShim = topShim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvailabilityResultShimmerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which bind needs, while parent still supplies the layout parameters; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.availability_result_shimmer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static AvailabilityResultShimmerItemBinding bind(@NonNull View rootView) {
        // Children are looked up in the order bottom, left, right, top, and id holds the last one
        // tried, so if leftShim is missing the message names leftShim's resource.
        int id = ViewIds.bottomShim;
        AppCompatImageView bottomShim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (bottomShim != null) {
            id = ViewIds.leftShim;
            AppCompatImageView leftShim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftShim != null) {
                id = ViewIds.rightShim;
                AppCompatImageView rightShim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightShim != null) {
                    id = ViewIds.topShim;
                    AppCompatImageView topShim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (topShim != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        return new AvailabilityResultShimmerItemBinding((ConstraintLayout) rootView, bottomShim, leftShim, rightShim, topShim);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
