/*
 * Finds the sales hub header's seven views under the parent that the merge layout was inflated
 * into, and keeps them in final fields. inflate rejects a null parent first, since a merge layout
 * can only be inflated into one. It then adds the children to that parent and binds against it.
 * bind looks each id up in turn and stops at the first missing one with a NullPointerException
 * that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.saleshub.components.SalesHubCountdownView;

/**
 * Binding for sales_hub_header_view, a merge layout: its views are added to the parent, which is
 * the binding's root.
 */
public final class SalesHubHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final SalesHubCountdownView countdownView;
    @NonNull
    public final TextView cta1;
    @NonNull
    public final TextView cta2;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView headerTitle;

    private SalesHubHeaderBinding(@NonNull View rootView, @NonNull SalesHubCountdownView countdownView,
            @NonNull TextView cta1, @NonNull TextView cta2, @NonNull LinearLayout headerContainer,
            @NonNull ImageView headerImage, @NonNull TextView headerText, @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.countdownView = countdownView;
        this.cta1 = cta1;
        this.cta2 = cta2;
        this.headerContainer = headerContainer;
        this.headerImage = headerImage;
        this.headerText = headerText;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SalesHubHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.sales_hub_header_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SalesHubHeaderBinding bind(@NonNull View rootView) {
        // The order here is the order of the casts below: views[0] must be the countdown view,
        // views[3] the header container and views[4] the image. Moving an id without moving its
        // cast throws ClassCastException.
        int[] ids = {
            R.id.countdownView, R.id.cta1, R.id.cta2, R.id.headerContainer, R.id.headerImage,
            R.id.headerText, R.id.headerTitle,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into its package:type/name form, so the message
                // tells which view the layout lacks.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new SalesHubHeaderBinding(rootView, (SalesHubCountdownView) views[0], (TextView) views[1],
                (TextView) views[2], (LinearLayout) views[3], (ImageView) views[4], (TextView) views[5],
                (TextView) views[6]);
    }
}
