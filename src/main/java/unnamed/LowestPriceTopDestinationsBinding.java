/*
 * Holds the home top destinations module's views, looked up once by ID so callers reach them as
 * fields instead of searching the tree again. inflate builds the layout and hands its root to
 * bind. bind finds each of the eight child views in a fixed order and either builds the binding
 * from all of them or throws, so a binding that exists has every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.ui.CirclePageIndicator;

/**
 * Binding for home_module_lppy_destinations, the home screen's top destinations module.
 */
public final class LowestPriceTopDestinationsBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout, so
     * a root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView changeCity;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final View lineSep;
    @NonNull
    public final CirclePageIndicator pageIndicator;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView topDestinationsChangeCity;
    @NonNull
    public final TextView topDestinationsShowMore;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private LowestPriceTopDestinationsBinding(@NonNull LinearLayout rootView, @NonNull TextView changeCity,
            @NonNull TextView errorText, @NonNull TextView headerText, @NonNull View lineSep,
            @NonNull CirclePageIndicator pageIndicator, @NonNull ViewPager pager,
            @NonNull TextView topDestinationsChangeCity, @NonNull TextView topDestinationsShowMore) {
        this.rootView = rootView;
        this.changeCity = changeCity;
        this.errorText = errorText;
        this.headerText = headerText;
        this.lineSep = lineSep;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.topDestinationsChangeCity = topDestinationsChangeCity;
        this.topDestinationsShowMore = topDestinationsShowMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LowestPriceTopDestinationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root View itself is returned rather than the
        // parent; it is added by hand below, which keeps bind's argument the module's own root
        // whether or not it is attached.
        View root = inflater.inflate(R.layout.home_module_lppy_destinations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LowestPriceTopDestinationsBinding bind(@NonNull View rootView) {
        // id always holds the ID most recently searched for, so when a lookup fails and control
        // falls out of the nesting it names that view; for example, if headerText is absent, id is
        // still R.id.headerText when the exception is built.
        int id = R.id.changeCity;
        TextView changeCity = ViewBindings.findChildViewById(rootView, id);
        if (changeCity != null) {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
                id = R.id.headerText;
                TextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = R.id.lineSep;
                    View lineSep = ViewBindings.findChildViewById(rootView, id);
                    if (lineSep != null) {
                        id = R.id.pageIndicator;
                        CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (pageIndicator != null) {
                            id = R.id.pager;
                            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                            if (pager != null) {
                                id = R.id.topDestinationsChangeCity;
                                TextView topDestinationsChangeCity = ViewBindings.findChildViewById(rootView, id);
                                if (topDestinationsChangeCity != null) {
                                    id = R.id.topDestinationsShowMore;
                                    TextView topDestinationsShowMore = ViewBindings.findChildViewById(rootView, id);
                                    if (topDestinationsShowMore != null) {
                                        // Reached only when all eight lookups returned a view.
                                        return new LowestPriceTopDestinationsBinding((LinearLayout) rootView, changeCity,
                                                errorText, headerText, lineSep, pageIndicator, pager,
                                                topDestinationsChangeCity, topDestinationsShowMore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the ID's full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
