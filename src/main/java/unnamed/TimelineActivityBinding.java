/*
 * Binds the timeline screen layout, whose root is a DrawerLayout, to typed fields for its refresh
 * container, card list, parent layout and progress bar. inflate creates the layout and hands it to
 * bind. bind checks each required child in turn and throws with the resource name of the first one
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineActivityBinding implements ViewBinding {
    /**
     * root and drawer refer to the same DrawerLayout when the binding is built by bind or inflate.
     */
    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView timelineCardList;

    @NonNull
    public final CoordinatorLayout timelineParentLayout;

    @NonNull
    public final ProgressBar timelineProgressBar;

    public TimelineActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
                                    @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView timelineCardList,
                                    @NonNull CoordinatorLayout timelineParentLayout, @NonNull ProgressBar timelineProgressBar) {
        this.root = rootView;
        this.drawer = drawer;
        this.swipeRefresh = swipeRefresh;
        this.timelineCardList = timelineCardList;
        this.timelineParentLayout = timelineParentLayout;
        this.timelineProgressBar = timelineProgressBar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TimelineActivityBinding bind(@NonNull View rootView) {
        // The root view doubles as the drawer, so a root of another type fails here with a
        // ClassCastException.
        DrawerLayout drawer = (DrawerLayout) rootView;
        // missingId is set before each lookup, so when the chain falls through it names the first
        // child that was not found.
        int missingId = ViewIds.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, missingId);
        if (swipeRefresh != null) {
            missingId = ViewIds.timelineCardList;
            RecyclerView timelineCardList = (RecyclerView) ViewBindings.findChildViewById(rootView, missingId);
            if (timelineCardList != null) {
                missingId = ViewIds.timelineParentLayout;
                CoordinatorLayout timelineParentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, missingId);
                if (timelineParentLayout != null) {
                    missingId = ViewIds.timelineProgressBar;
                    ProgressBar timelineProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, missingId);
                    if (timelineProgressBar != null) {
                        return new TimelineActivityBinding(drawer, drawer, swipeRefresh,
                                timelineCardList, timelineParentLayout, timelineProgressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static TimelineActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is created on its own and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimelineActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but is told not to attach; attaching is done explicitly
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.timeline_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the newly inflated tree, so a layout that lacks a required child throws
        // here.
        return bind(root);
    }
}
