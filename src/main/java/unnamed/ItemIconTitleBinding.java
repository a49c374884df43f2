/*
 * View binding over a ConstraintLayout root holding an icon, a title and a subtitle. bind looks up
 * the three children by ID, then either returns a binding or throws naming the first ID it could
 * not find.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ItemIconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // contentLayout is the root itself rather than a separate child, so it and rootView
            // are the same view. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // id is set before each lookup so that, after a break, it names the first missing
            // view. For example, a missing subtitle reports ViewIds.item_subtitle and the title is
            // never searched for.
            id = ViewIds.item_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.item_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemIconTitleBinding((ConstraintLayout) rootView, contentLayout, icon, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
