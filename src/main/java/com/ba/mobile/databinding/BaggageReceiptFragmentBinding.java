/*
 * Inflates baggage_receipt_fragment and holds its root with the toolbar, list, loader and progress
 * bar. Both inflate methods end in bind, which looks up all four views before the constructor
 * runs.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * A view binding class for the layout {@code baggage_receipt_fragment}.
 */
public final class BaggageReceiptFragmentBinding implements ViewBinding {
    /**
     * Kept as a plain View, so the layout's root may be any class and bind needs no cast.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View loader;
    @NonNull
    public final ProgressBar progressBar;

    private BaggageReceiptFragmentBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull RecyclerView recyclerView, @NonNull View loader, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loader = loader;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaggageReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaggageReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so parent only lends layout params. Attaching is done by hand below,
        // which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.baggage_receipt_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BaggageReceiptFragmentBinding bind(@NonNull View rootView) {
        // Lookups run left to right, so the first of toolbar, recyclerView, loader and progressBar
        // that the layout lacks is the one named.
        return new BaggageReceiptFragmentBinding(rootView, require(rootView, R.id.toolbar),
                require(rootView, R.id.recyclerView), require(rootView, R.id.loader), require(rootView, R.id.progressBar));
    }

    private static <T extends View> T require(View rootView, int id) {
        // findViewById also matches rootView itself and descendants at any depth. A view of the
        // wrong class fails with ClassCastException at the call site.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
