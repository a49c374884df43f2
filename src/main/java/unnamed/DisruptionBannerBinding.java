/*
 * Inflates or binds the disruption_banner layout and holds its views as typed fields. inflate
 * always inflates without attaching, adds the root to parent itself when asked, then hands the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all six are found. The included potential-disruption card is held as a
 * PotentialDisruptionBinding built from that card's own view, not as a plain view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the disruption_banner layout: the banner with its text and primary action,
 * the message line, the options button and the included potential-disruption card.
 */
public final class DisruptionBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final TextView disruptionText;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final Button optionsButton;
    /**
     * A binding object rather than a view, made in bind from the root view of the included card.
     */
    @NonNull
    public final PotentialDisruptionBinding potentialDisruptionBannerLayout;
    @NonNull
    public final Button primaryActionButton;

    private DisruptionBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLayout,
            @NonNull TextView disruptionText, @NonNull TextView messageView,
            @NonNull Button optionsButton, @NonNull PotentialDisruptionBinding potentialDisruptionBannerLayout,
            @NonNull Button primaryActionButton) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.disruptionText = disruptionText;
        this.messageView = messageView;
        this.optionsButton = optionsButton;
        this.potentialDisruptionBannerLayout = potentialDisruptionBannerLayout;
        this.primaryActionButton = primaryActionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach false and, when attachToParent is true, added by addView
     * below, so parent must then be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static DisruptionBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.disruption_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DisruptionBannerBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when a lookup returns null, it still holds
        // the id of that first missing view, which the message at the end names.
        int id = R.id.bannerLayout;
        LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
        if (bannerLayout != null) {
            id = R.id.disruptionText;
            TextView disruptionText = ViewBindings.findChildViewById(rootView, id);
            if (disruptionText != null) {
                id = R.id.messageView;
                TextView messageView = ViewBindings.findChildViewById(rootView, id);
                if (messageView != null) {
                    id = R.id.optionsButton;
                    Button optionsButton = ViewBindings.findChildViewById(rootView, id);
                    if (optionsButton != null) {
                        id = R.id.potentialDisruptionBannerLayout;
                        View potential = ViewBindings.findChildViewById(rootView, id);
                        if (potential != null) {
                            // The card's own views are bound as soon as its root is found, before
                            // the primary action button is looked up.
                            PotentialDisruptionBinding potentialBinding = PotentialDisruptionBinding.bind(potential);
                            id = R.id.primaryActionButton;
                            Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
                            if (primaryActionButton != null) {
                                // The cast requires the layout's root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                return new DisruptionBannerBinding((LinearLayout) rootView, bannerLayout,
                                        disruptionText, messageView, optionsButton, potentialBinding,
                                        primaryActionButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/name form of the id, for example for R.id.optionsButton when that button is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
