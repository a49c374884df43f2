/*
 * Finds the TileItemView inside a carousel tile's FrameLayout root and keeps both in final fields.
 * inflate makes the root without attaching it unless asked, then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.saleshub.components.TileItemView;

/**
 * Binding for sales_hub_tile_carousel_item, one tile of a sales hub carousel.
 */
public final class SalesHubTileCarouselItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TileItemView tileView;

    private SalesHubTileCarouselItemBinding(@NonNull FrameLayout rootView, @NonNull TileItemView tileView) {
        this.rootView = rootView;
        this.tileView = tileView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SalesHubTileCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the tile's own root, which bind casts to
        // FrameLayout. A null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.sales_hub_tile_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SalesHubTileCarouselItemBinding bind(@NonNull View rootView) {
        // If the tile view is absent, the throw below names tileView by its resource name.
        int id = R.id.tileView;
        TileItemView tileView = ViewBindings.findChildViewById(rootView, id);
        if (tileView != null) {
            return new SalesHubTileCarouselItemBinding((FrameLayout) rootView, tileView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
