/*
 * Holds the views of the VeriFLY info layout for its fragment. c inflates the layout without a
 * parent and passes the root to bind, which casts it to LinearLayout. The private constructor then
 * looks up the toolbar, body text, dropdown parts and Play Store button by id.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * View binding of verifly_info_fragment, the screen that offers the VeriFLY app from the Play Store.
 * VeriFlyInfoFragment looks its inflate method up by the name "c".
 */
public final class VeriflyInfoFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LinearLayout dropdownHeader;
    @NonNull
    public final ImageView chevronImage;
    @NonNull
    public final LinearLayout dropdownBodyLayout;
    @NonNull
    public final Button playStoreButton;

    /**
     * Each field is filled by findViewById on the root, so the lookups happen once, at
     * construction, and the fields keep whatever those calls return.
     */
    private VeriflyInfoFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.bodyText = rootView.findViewById(R.id.bodyText);
        this.dropdownHeader = rootView.findViewById(R.id.dropdownHeader);
        this.chevronImage = rootView.findViewById(R.id.chevronImage);
        this.dropdownBodyLayout = rootView.findViewById(R.id.dropdownBodyLayout);
        this.playStoreButton = rootView.findViewById(R.id.playStoreButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VeriflyInfoFragmentBinding c(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToParent false creates the root unattached, with
        // no layout params from any view group.
        return bind(inflater.inflate(R.layout.verifly_info_fragment, null, false));
    }

    @NonNull
    public static VeriflyInfoFragmentBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new VeriflyInfoFragmentBinding((LinearLayout) rootView);
    }
}
