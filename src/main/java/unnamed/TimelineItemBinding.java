/*
 * View binding for the home timeline item layout. bind checks for the chevron image, icon image
 * and text view under a RelativeLayout root and wraps them; inflate builds the layout and then
 * binds it. The root is kept twice, as rootView and as container. The first missing child makes
 * bind throw a NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class TimelineItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView timelineChevron;

    @NonNull
    public final ImageView timelineIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final MyTextView timelineText;

    public TimelineItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView timelineChevron,
                                @NonNull ImageView timelineIcon, @NonNull RelativeLayout container,
                                @NonNull MyTextView timelineText) {
        this.rootView = rootView;
        this.timelineChevron = timelineChevron;
        this.timelineIcon = timelineIcon;
        this.container = container;
        this.timelineText = timelineText;
    }

    @NonNull
    public static TimelineItemBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the first view that was not found.
        int id;
        missingId: {
            // Children are checked chevron, icon, then text; the first one absent is reported.
            id = ViewIds.timelineChevron;
            ImageView timelineChevron = ViewBindings.findChildViewById(rootView, id);
            if (timelineChevron == null) {
                break missingId;
            }

            id = ViewIds.timelineIcon;
            ImageView timelineIcon = ViewBindings.findChildViewById(rootView, id);
            if (timelineIcon == null) {
                break missingId;
            }

            // The root serves as the container. A root that is not a RelativeLayout fails here
            // with ClassCastException once both images were found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = ViewIds.timelineText;
            MyTextView timelineText = ViewBindings.findChildViewById(rootView, id);
            if (timelineText == null) {
                break missingId;
            }

            return new TimelineItemBinding((RelativeLayout) rootView, timelineChevron, timelineIcon,
                    container, timelineText);
        }
        // Reached only by a break, with id still set to the child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout parameters but not attached. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.home_module_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
