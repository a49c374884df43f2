/*
 * View binding for the bookings screen layout, rooted at a DrawerLayout. It holds a fragment
 * container, a swipe-refresh layout, a tab layout and a view pager. inflate builds the layout and
 * hands its root to bind. bind looks up each child by ID and throws when any one is absent, so a
 * returned binding always has all of its fields set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MyBookingsBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final DrawerLayout drawerRoot;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public MyBookingsBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerRoot,
                             @NonNull FragmentContainerView fragmentContainer,
                             @NonNull SwipeRefreshLayout swipeRefresh,
                             @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.drawerRoot = drawerRoot;
        this.fragmentContainer = fragmentContainer;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBookingsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the returned view is
        // the layout's own root. Passing true requires a non-null parent.
        View root = inflater.inflate(LayoutIds3.my_bookings_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBookingsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a DrawerLayout. This happens
        // before any child lookup.
        DrawerLayout wrapperArgument = (DrawerLayout) rootView;
        int id;
        // id is updated before each lookup, so when one fails it still holds that missing view's
        // ID.
        id = ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = ViewIds.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh != null) {
                id = ViewIds.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = ViewIds.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        return new MyBookingsBinding((DrawerLayout) rootView, wrapperArgument,
                                fragmentContainer, swipeRefresh, tabLayout, viewPager);
                    }
                }
            }
        }
        // If the swipe-refresh view is absent, id holds ViewIds.swipeRefresh and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
