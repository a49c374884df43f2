/*
 * A full-screen progress dialog with one description line that the user cannot cancel. newInstance
 * puts the string resource id in the arguments, onCreate applies the fullscreen no-title theme,
 * and onCreateView sets the description once the superclass has produced the view. createBinding
 * supplies the inflated binding.
 */
package com.ba.mobile.ui.dlcomponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import unnamed.ProgressDialogBinding;
import unnamed.StyleIds2;

public class DlProgressDialog extends DlDialog<ProgressDialogBinding> {

    public static final String TAG;

    static {
        TAG = "DlProgressDialog";
    }

    public static DlProgressDialog newInstance(@StringRes int description) {
        DlProgressDialog dialog = new DlProgressDialog();
        Bundle args = new Bundle();
        args.putInt("EXTRA_DESCRIPTION", description);
        dialog.setArguments(args);
        // Back presses and outside taps cannot dismiss it; the caller must dismiss it in code.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created, so that the theme takes effect.
        setStyle(STYLE_NORMAL, StyleIds2.AppTheme_FullscreenDialog_NoTitle);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        final Bundle arguments = getArguments();
        // With no arguments, the description keeps the layout's own text.
        if (arguments != null && !arguments.isEmpty()) {
            @StringRes final int descriptionRes = arguments.getInt("EXTRA_DESCRIPTION");
            getBinding().description.setText(descriptionRes);
        }
        return view;
    }

    @NonNull
    @Override
    public ProgressDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return ProgressDialogBinding.inflate(inflater, container, attachToRoot);
    }
}
