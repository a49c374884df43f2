/*
 * Binds the lowest-price layout to typed view references. inflate creates the layout and hands its
 * root to bind. bind looks up each required child by id and wraps the two included sub-layouts in
 * their own binding classes. The constructor only stores the references it is given, so only bind
 * checks that the views exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyImageView;

public final class FragmentNewLowestPriceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MyImageView backgroundImage;
    @NonNull
    public final Group dataNotPresentGroup;
    @NonNull
    public final Group dataPresentGroup;
    @NonNull
    public final LowestPriceEmptyBinding lowestPriceEmpty;
    @NonNull
    public final LowestPriceHeaderBinding lowestPriceHeader;
    @NonNull
    public final RecyclerView lowestPriceRecycler;

    public FragmentNewLowestPriceBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView backgroundImage, @NonNull Group dataNotPresentGroup, @NonNull Group dataPresentGroup, @NonNull LowestPriceEmptyBinding lowestPriceEmpty, @NonNull LowestPriceHeaderBinding lowestPriceHeader, @NonNull RecyclerView lowestPriceRecycler) {
        this.root = rootView;
        this.backgroundImage = backgroundImage;
        this.dataNotPresentGroup = dataNotPresentGroup;
        this.dataPresentGroup = dataPresentGroup;
        this.lowestPriceEmpty = lowestPriceEmpty;
        this.lowestPriceHeader = lowestPriceHeader;
        this.lowestPriceRecycler = lowestPriceRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentNewLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentNewLowestPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and attached below with addView, so a true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds3.fragment_new_lowest_price_per_month_and_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentNewLowestPriceBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up. When a lookup fails, the exception
        // at the end names exactly that view.
        int id = ViewIds.background_image;
        MyImageView backgroundImage = (MyImageView)ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = ViewIds.data_not_present_group;
            Group dataNotPresentGroup = (Group)ViewBindings.findChildViewById(rootView, id);
            if (dataNotPresentGroup != null) {
                id = ViewIds.data_present_group;
                Group dataPresentGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                if (dataPresentGroup != null) {

                    id = ViewIds.lowest_price_empty;
                    // Included layouts are found as plain views and passed to their own binding
                    // class's bind.
                    View leprc = ViewBindings.findChildViewById(rootView, id);
                    if (leprc != null) {
                        LowestPriceEmptyBinding lowestPriceEmpty = LowestPriceEmptyBinding.bind(leprc);
                        id = ViewIds.lowest_price_header;

                        // leprc is reused for the header include once the empty-state binding has
                        // been built from it.
                        leprc = ViewBindings.findChildViewById(rootView, id);
                        if (leprc != null) {

                            LowestPriceHeaderBinding lowestPriceHeader = LowestPriceHeaderBinding.bind(leprc);

                            id = ViewIds.lowest_price_recycler_view;
                            RecyclerView lowestPriceRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                            if (lowestPriceRecycler != null) {
                                // This is reached only when all six children are found. The root
                                // must be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                return new FragmentNewLowestPriceBinding((ConstraintLayout)rootView, backgroundImage, dataNotPresentGroup, dataPresentGroup, lowestPriceEmpty, lowestPriceHeader, lowestPriceRecycler);
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. For example, a missing recycler view gives
        // "Missing required view with ID: " followed by that view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
