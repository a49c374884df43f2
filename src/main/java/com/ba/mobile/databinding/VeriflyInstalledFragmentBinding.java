/*
 * Holds the views of the VeriFLY installed layout. c inflates it without a parent and bind wraps
 * the root, whose constructor looks up the toolbar and the open button by id once.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * View binding of verifly_installed_fragment, the screen that opens the installed VeriFLY app.
 * VeriFlyInstalledFragment looks its inflate method up by the name "c".
 */
public final class VeriflyInstalledFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button openVeriFlyButton;

    /**
     * The root must be a LinearLayout, since bind casts it before this runs; both child lookups
     * happen here on that root.
     */
    private VeriflyInstalledFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.openVeriFlyButton = rootView.findViewById(R.id.openVeriFlyButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VeriflyInstalledFragmentBinding c(@NonNull LayoutInflater inflater) {
        // A null parent with false creates the view unattached, with no layout params from a
        // parent.
        return bind(inflater.inflate(R.layout.verifly_installed_fragment, null, false));
    }

    @NonNull
    public static VeriflyInstalledFragmentBinding bind(@NonNull View rootView) {
        return new VeriflyInstalledFragmentBinding((LinearLayout) rootView);
    }
}
