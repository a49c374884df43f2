/*
 * Holds the root FrameLayout and its url_text TextView. bind finds the TextView under the given
 * root and wraps both, so callers reach the row's text through urlText and the layout through
 * getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the item_url layout: the text of a link row in a list.
 */
public final class ViewBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView urlText;

    public ViewBinding2(@NonNull FrameLayout rootView, @NonNull TextView urlText) {
        this.rootView = rootView;
        this.urlText = urlText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBinding2 bind(@NonNull View rootView) {
        int id = R.id.url_text;
        TextView urlText = ViewBindings.findChildViewById(rootView, id);
        // A missing url_text child fails at once with its resource name, instead of giving a
        // binding with a null field.
        if (urlText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root passed to bind must be a FrameLayout; any other view type throws
        // ClassCastException here.
        return new ViewBinding2((FrameLayout) rootView, urlText);
    }
}
