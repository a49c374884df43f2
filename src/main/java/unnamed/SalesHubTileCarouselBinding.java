/*
 * Finds the carousel's recycler view and title under the parent that sales_hub_tile_carousel was
 * merged into, and keeps them in final fields. inflate checks the parent for null, adds the
 * layout's children to it and binds against it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for sales_hub_tile_carousel, a merge layout: the title and the tiles' list are added to
 * the parent, which is the binding's root.
 */
public final class SalesHubTileCarouselBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView tilesRecyclerView;
    @NonNull
    public final TextView titleTextView;

    private SalesHubTileCarouselBinding(@NonNull View rootView, @NonNull RecyclerView tilesRecyclerView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.tilesRecyclerView = tilesRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SalesHubTileCarouselBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.sales_hub_tile_carousel, parent);
        return bind(parent);
    }

    @NonNull
    public static SalesHubTileCarouselBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when either search fails it still holds the id
        // that was not found, and the shared throw below names that one. The title is looked up
        // only once the list is found.
        int id = R.id.tilesRecyclerView;
        RecyclerView tilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (tilesRecyclerView != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                return new SalesHubTileCarouselBinding(rootView, tilesRecyclerView, titleTextView);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
