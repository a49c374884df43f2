/*
 * Inflates baggage_help_fragment and holds its ConstraintLayout root, toolbar header and help
 * button. Every entry point ends in bind, which finds both views before the constructor runs, so a
 * binding never holds a missing view.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * A view binding class for the layout {@code baggage_help_fragment}. The static c(LayoutInflater) is the name
 * BaggageHelpFragment looks up by reflection.
 */
public final class BaggageHelpFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Toolbar baggageHelpHeader;
    @NonNull
    public final View baggageHelpButton;

    private BaggageHelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar baggageHelpHeader,
            @NonNull View baggageHelpButton) {
        this.rootView = rootView;
        this.baggageHelpHeader = baggageHelpHeader;
        this.baggageHelpButton = baggageHelpButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The same as inflate(inflater); BaggageHelpFragment calls it by this name. */
    @NonNull
    public static BaggageHelpFragmentBinding c(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static BaggageHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaggageHelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. The view is added to parent below when asked,
        // and attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.baggage_help_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BaggageHelpFragmentBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout. The header is
        // looked up before the button, so it is the one named when both are missing.
        return new BaggageHelpFragmentBinding((ConstraintLayout) rootView, require(rootView, R.id.baggageHelpHeader),
                require(rootView, R.id.baggageHelpButton));
    }

    private static <T extends View> T require(View rootView, int id) {
        // Searches rootView and all its descendants. The result is cast at the call site, so a
        // header that is not a Toolbar fails with ClassCastException.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
