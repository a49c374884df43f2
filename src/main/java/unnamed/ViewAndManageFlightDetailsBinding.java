/*
 * Binds a layout's root view to its two ImageViews and one MyTextView, found by id. bind looks
 * each child up in a fixed order and throws on the first missing one, naming its resource; inflate
 * adds the layout to a required parent, then binds from that parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class ViewAndManageFlightDetailsBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView manageBPChevron;

    @NonNull
    public final ImageView manageBPIcon;

    @NonNull
    public final MyTextView manageDetailsLabel;

    public ViewAndManageFlightDetailsBinding(@NonNull View rootView, @NonNull ImageView manageBPChevron, @NonNull ImageView manageBPIcon, @NonNull MyTextView manageDetailsLabel) {
        this.rootView = rootView;
        this.manageBPChevron = manageBPChevron;
        this.manageBPIcon = manageBPIcon;
        this.manageDetailsLabel = manageDetailsLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given at construction, which after inflate is the parent, not the
        // inflated layout.
        return rootView;
    }

    @NonNull
    public static ViewAndManageFlightDetailsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one fails it still holds the missing view's id for
        // the error message.
        int id = ViewIds.manageBPChevron;
        ImageView manageBPChevron = ViewBindings.findChildViewById(rootView, id);
        if (manageBPChevron != null) {
            id = ViewIds.manageBPIcon;
            ImageView manageBPIcon = ViewBindings.findChildViewById(rootView, id);
            if (manageBPIcon != null) {
                id = ViewIds.manageDetailsLabel;
                MyTextView manageDetailsLabel = ViewBindings.findChildViewById(rootView, id);
                if (manageDetailsLabel != null) {
                    return new ViewAndManageFlightDetailsBinding(rootView, manageBPChevron, manageBPIcon, manageDetailsLabel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewAndManageFlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout is attached to it and then bound from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null parent to this two-argument inflate attaches the inflated views to
        // it, so bind can find them as descendants of parent.
        inflater.inflate(LayoutIds5.view_and_manage_flight_details, parent);
        return bind(parent);
    }

}
