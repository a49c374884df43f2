/*
 * Inflates fragment_all_boarding_passes with no parent and binds its CoordinatorLayout root,
 * toolbar, passes list and empty-state text. The constructor does the lookups itself, so a binding
 * with a missing view is never returned.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * View binding of fragment_all_boarding_passes, the "My boarding passes" list: its toolbar, the
 * list of passes and the text shown when there are none. AllBoardingPassesFragment looks its
 * inflate method up by the name "c".
 */
public final class FragmentAllBoardingPassesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView boardingPassesRecycleViewer;
    @NonNull
    public final TextView emptyText;

    private FragmentAllBoardingPassesBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        boardingPassesRecycleViewer = find(rootView, R.id.boardingPassesRecycleViewer);
        // Looked up in order, so if several views are missing, the toolbar, then the list, is the
        // one named.
        emptyText = find(rootView, R.id.emptyText);
    }

    private static <T extends View> T find(View rootView, int id) {
        // Searches the root's children and their descendants but not the root itself. The result
        // is cast at the call site, so a view of another class throws ClassCastException there.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllBoardingPassesBinding c(@NonNull LayoutInflater inflater) {
        // With a null parent no container supplies layout params, and the view is left unattached.
        return bind(inflater.inflate(R.layout.fragment_all_boarding_passes, null, false));
    }

    @NonNull
    public static FragmentAllBoardingPassesBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new FragmentAllBoardingPassesBinding((CoordinatorLayout) rootView);
    }
}
