/*
 * Inflates baggage_details_fragment and holds its root and five views. c and the one-argument
 * inflate pass a null parent, and the three-argument inflate attaches by hand. bind looks every
 * view up through require before the constructor runs, so a binding never holds a missing view.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * A view binding class for the layout {@code baggage_details_fragment}. The static c(LayoutInflater) is the name
 * BaggageDetailsFragment looks up by reflection.
 */
public final class BaggageDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView infoTitle;
    @NonNull
    public final TextView bagIdText;
    /**
     * Typed View, so any view class can back these two buttons.
     */
    @NonNull
    public final View copyBagIdButton;
    @NonNull
    public final View reportBagButton;

    private BaggageDetailsFragmentBinding(@NonNull ScrollView rootView, @NonNull Toolbar toolbar,
            @NonNull TextView infoTitle, @NonNull TextView bagIdText, @NonNull View copyBagIdButton,
            @NonNull View reportBagButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.infoTitle = infoTitle;
        this.bagIdText = bagIdText;
        this.copyBagIdButton = copyBagIdButton;
        this.reportBagButton = reportBagButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /** The same as inflate(inflater); BaggageDetailsFragment calls it by this name. */
    @NonNull
    public static BaggageDetailsFragmentBinding c(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static BaggageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaggageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false, so parent only supplies layout params.
        // Attaching is done below, and a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.baggage_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BaggageDetailsFragmentBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException if the layout's root is not a ScrollView.
        // Arguments evaluate left to right, so with toolbar and bagIdText both absent the message
        // names toolbar.
        return new BaggageDetailsFragmentBinding((ScrollView) rootView, require(rootView, R.id.toolbar),
                require(rootView, R.id.infoTitle), require(rootView, R.id.bagIdText),
                require(rootView, R.id.copyBagIdButton), require(rootView, R.id.reportBagButton));
    }

    private static <T extends View> T require(View rootView, int id) {
        // findViewById searches rootView and all its descendants. The view's type is inferred from
        // the call site, so a view of another class fails with ClassCastException there.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
