/*
 * Binds the flight hub's disruption banner, whose layout root is a merge tag, so inflate always
 * adds the views into parent and then binds parent itself. bind looks up seven ids in one array
 * order, throws on the first missing one, and builds the nested PotentialDisruptionBanner from the
 * last two views found. After inflate, getRoot therefore returns the parent passed in, not a view
 * of the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The flight hub's disruption banner (disruption_warning_banner_mmf): the banner card with its message, options text
 * and action button, the potential-disruption card, and the accessible "view options" row.
 */
public final class DisruptionBannerMmfBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View bannerCard;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final View viewOptions;

    /**
     * Holds the card and its options text as plain views in a nested class rather than as a
     * separate binding.
     */
    @NonNull
    public final PotentialDisruptionBanner potentialDisruptionBanner;

    /** The potential-disruption card of the banner (its included layout). */
    public static final class PotentialDisruptionBanner {
        @NonNull
        public final View card;

        @NonNull
        public final TextView potentialDisruptionOptionsText;

        PotentialDisruptionBanner(@NonNull View card, @NonNull TextView potentialDisruptionOptionsText) {
            this.card = card;
            this.potentialDisruptionOptionsText = potentialDisruptionOptionsText;
        }
    }

    private DisruptionBannerMmfBinding(@NonNull View rootView, @NonNull View bannerCard, @NonNull TextView primaryText,
                                       @NonNull TextView secondaryText, @NonNull TextView actionButton,
                                       @NonNull View viewOptions, @NonNull PotentialDisruptionBanner potentialDisruptionBanner) {
        this.rootView = rootView;
        this.bannerCard = bannerCard;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.viewOptions = viewOptions;
        this.potentialDisruptionBanner = potentialDisruptionBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge tag, so its views always go into parent. */
    @NonNull
    public static DisruptionBannerMmfBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read: attach is always true, as a merge layout can only be
        // inflated into a parent that receives its children.
        inflater.inflate(R.layout.disruption_warning_banner_mmf, parent, true);
        // Binding parent means the lookups search all of parent's descendants, not just the views
        // this layout added.
        return bind(parent);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DisruptionBannerMmfBinding bind(@NonNull View rootView) {
        // Array position matters: the constructor call below picks each view by index, so this
        // order and the argument order must stay in step.
        int[] ids = {R.id.bannerCard, R.id.primaryText, R.id.secondaryText, R.id.actionButton, R.id.viewOptions,
                R.id.potentialDisruptionBanner, R.id.potentialDisruptionOptionsText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches rootView's whole subtree, including rootView itself.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // views[5] is the potential-disruption card and views[6] its options text; each TextView
        // cast throws ClassCastException if the view found has another type.
        return new DisruptionBannerMmfBinding(rootView, views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], views[4], new PotentialDisruptionBanner(views[5], (TextView) views[6]));
    }
}
