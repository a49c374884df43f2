/*
 * Holds the views of one destination pager page, found once so callers reach each deal's image,
 * name and price by field. inflate builds the layout without attaching it and hands the root to
 * bind. bind looks up every child id in a fixed order and passes the views to the private
 * constructor. A missing child stops binding with an exception that names the id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for module_lppy_destination_item, one page of the top destinations pager: two deals
 * side by side and the deal banner over the first page.
 */
public final class DealBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View dealOverlay;
    @NonNull
    public final TextView dealText;
    @NonNull
    public final ImageView dealTriangleImage;
    @NonNull
    public final AppCompatImageView firstDealImage;
    @NonNull
    public final TextView firstDealName;
    @NonNull
    public final TextView firstDealPrice;
    @NonNull
    public final View parallaxContent1;
    @NonNull
    public final View parallaxContent2;
    @NonNull
    public final AppCompatImageView secondDealImage;
    @NonNull
    public final TextView secondDealName;
    @NonNull
    public final TextView secondDealPrice;

    /**
     * Arguments follow the order of the id array in bind, so the two must change together.
     */
    private DealBinding(@NonNull FrameLayout rootView, @NonNull View dealOverlay, @NonNull TextView dealText,
            @NonNull ImageView dealTriangleImage, @NonNull AppCompatImageView firstDealImage,
            @NonNull TextView firstDealName, @NonNull TextView firstDealPrice, @NonNull View parallaxContent1,
            @NonNull View parallaxContent2, @NonNull AppCompatImageView secondDealImage,
            @NonNull TextView secondDealName, @NonNull TextView secondDealPrice) {
        this.rootView = rootView;
        this.dealOverlay = dealOverlay;
        this.dealText = dealText;
        this.dealTriangleImage = dealTriangleImage;
        this.firstDealImage = firstDealImage;
        this.firstDealName = firstDealName;
        this.firstDealPrice = firstDealPrice;
        this.parallaxContent1 = parallaxContent1;
        this.parallaxContent2 = parallaxContent2;
        this.secondDealImage = secondDealImage;
        this.secondDealName = secondDealName;
        this.secondDealPrice = secondDealPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind sees the layout's own root; the root is
        // added to the parent afterwards, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.module_lppy_destination_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealBinding bind(@NonNull View rootView) {
        // Index i of this array becomes views[i]: 0 to 2 are the banner views, 3 to 5 the first
        // deal (lppy_image1, lppy_city1, lppy_price1), 6 and 7 the parallax views and 8 to 10 the
        // second deal.
        int[] ids = {
            R.id.deal_overlay, R.id.deal_text, R.id.deal_triangle_image,
            R.id.lppy_image1, R.id.lppy_city1, R.id.lppy_price1, R.id.parallaxContent1,
            R.id.parallaxContent2, R.id.lppy_image2, R.id.lppy_city2, R.id.lppy_price2,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Every id is required; the first one not found throws NullPointerException with its
            // resource name, so any version of the layout must keep all eleven views.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts need the root to be a FrameLayout and each view to have its field's type, else
        // ClassCastException.
        return new DealBinding((FrameLayout) rootView, views[0], (TextView) views[1], (ImageView) views[2],
                (AppCompatImageView) views[3], (TextView) views[4], (TextView) views[5], views[6], views[7],
                (AppCompatImageView) views[8], (TextView) views[9], (TextView) views[10]);
    }
}
