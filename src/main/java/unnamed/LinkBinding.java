/*
 * Binds the forecast link row. bind finds the single required text view through the id held in
 * ViewIds.link and wraps it together with the root, which it casts to LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

/**
 * Holds the views of the weather_forecast_row_link layout: the row whose text opens the forecast's
 * web page.
 */
public final class LinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyTextView link;

    /**
     * The constructor is public, so a caller can wrap views it found itself without going through
     * bind's check.
     */
    public LinkBinding(@NonNull LinearLayout rootView, @NonNull MyTextView link) {
        this.rootView = rootView;
        this.link = link;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkBinding bind(@NonNull View rootView) {
        // findChildViewById looks among the root's descendants, not at the root itself, so the
        // link must be nested inside it.
        int id = ViewIds.link;
        MyTextView link = ViewBindings.findChildViewById(rootView, id);
        if (link == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinkBinding((LinearLayout) rootView, link);
    }
}
