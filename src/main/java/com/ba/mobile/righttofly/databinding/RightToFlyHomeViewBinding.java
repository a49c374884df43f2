package com.ba.mobile.righttofly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import unnamed.LayoutIds3;

/**
 * Binding for the right_to_fly_banner layout of the home screen's right-to-fly module, which the
 * module inflates into itself. The module reads no child view, so only the root is held.
 */
public final class RightToFlyHomeViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private RightToFlyHomeViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to parent, which must not be null. */
    @NonNull
    public static RightToFlyHomeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(LayoutIds3.right_to_fly_banner, parent, false);
        parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RightToFlyHomeViewBinding bind(@NonNull View rootView) {
        return new RightToFlyHomeViewBinding(rootView);
    }
}
